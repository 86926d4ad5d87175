package app.gms.errors;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying the Status it was created from.
 */
public class StatusException extends Exception {
  protected final Status status;

  public StatusException(final Status status) {
    // The message is g(), then ": ", then p(), or nothing after the colon when p() is null.
    super(status.g() + ": " + (status.p() != null ? status.p() : ""));
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
