/*
 * Sealed wrapper that tags a caught exception as NetworkFailure or ApiFailure.
 */
package domain

sealed class AppException(cause: Exception) : Exception(cause) {
    class NetworkFailure(cause: Exception) : AppException(cause)

    class ApiFailure(cause: Exception) : AppException(cause)
}
