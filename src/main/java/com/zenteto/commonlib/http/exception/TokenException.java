/*
 * Checked exception with no message or cause, for a failed token check.
 */
package com.zenteto.commonlib.http.exception;

  /**
   * 功能 Token验证失败
   */

  public class TokenException extends Exception {
    public TokenException() {
    }
  
  }
