package com.ixvevel.ctn.exceptions;

import java.io.IOException;

/**
 * Simple extension to identify no fill exceptions.
 */
public class CTNNoFillErrorException extends IOException {}
