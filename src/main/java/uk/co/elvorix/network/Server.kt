package uk.co.elvorix.network

/**
 * The baseUrl value also serves as the substring used to recognise API requests.
 */
interface Server {
    val baseUrl: String
    val apiCredentials: String

    /** The credentials of the Basic header: [apiCredentials] as they are. */
    fun credentials(): String = apiCredentials
}
