/*
 * Settings for the staging backend; each construction gives a separate instance with the same
 * values.
 */
package uk.co.elvorix.network

class StagingServer : Server {
    override val baseUrl = "https://staging-pro.app-backend.example/api/v1/"
    override val apiCredentials = "RmFvOLDrwUZXZ6QqOlMEUdqGrBp2SzH4CGImEHyKBbY8FDjPzSAPUMhSDUfrxPUFvfsMQFgift1RmWPeouW3onQQPinBdKE4t9TDmrXOAfTODCWbMPRq"
}
