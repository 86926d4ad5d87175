package app.gms.errors;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying the Status it was created from.
 */
public class StatusException extends Exception {
  protected final Status status;

  public StatusException(final Status status) {
    // The message is the status code, then ": ", then the status message, or nothing after the
    // colon when the message is null.
    super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
