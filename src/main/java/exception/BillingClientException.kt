/*
 * Each subclass has a fixed message and no fields, so a failure is told apart by its class alone,
 * never by its text.
 */
package exception

/**
 * A failure of the billing client. The subclasses are the failures that
 * AvailabilityErrorType.fromThrowable tells apart; any other one is shown as unknown.
 */
open class BillingClientException(message: String) : RuntimeException(message) {

    class UserUnauthorized : BillingClientException("The user is not signed in to the store app")

    class NotInstalled : BillingClientException("The store app is not installed")

    class Outdated : BillingClientException("The store app is outdated")
}
