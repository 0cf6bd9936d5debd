package com.library.basemodels;

import java.io.Serializable;

/** Stand-in for the SSO library's BusinessObject (com.library, not served here): the serializable base of its models. */
public class BusinessObject implements Serializable {
    private static final long serialVersionUID = 1L;
}
