/*
 * Exception whose fillInStackTrace records an empty stack trace and captures none.
 */
package com.github.anrwatchdog;

public class ANRException extends Exception {
  private static final long serialVersionUID = 1L;

  @Override
  public Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
