package uk.co.elvorix.network

/**
 * The baseUrl value also serves as the substring used to recognise API requests.
 */
interface Server {
    val baseUrl: String
    val apiCredentials: String
}
