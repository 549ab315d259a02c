// Stand-in for the RuStore pay SDK's model type: an address as the SDK hands it around.
package ru.rustore.sdk.pay.model

data class Url(val value: String)
