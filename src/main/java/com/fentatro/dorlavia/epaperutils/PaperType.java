/*
 * A fixed set of two paper kinds, BCCL and PAPERBOY.
 */
package com.fentatro.dorlavia.epaperutils;

public enum PaperType {
    BCCL,
    PAPERBOY
}
