/*
 * Fixed settings for the live backend, used unless a base-URL system property overrides them.
 */
package uk.co.elvorix.network

object ProductionServer : Server {
    override val baseUrl = "https://pro.app-backend.example/api/v1/"
    override val apiCredentials = "dHlFTXvoX5w8xbblTltxDVV6BKMLYID0TczaFTZQBKugEpCLKLUzQaR7AXnJBQvVpSy2IfzsyzMVkYepZLHWTd8aHUYdEop2C0ZNHlXeWWnbUNsauPo4"
}
