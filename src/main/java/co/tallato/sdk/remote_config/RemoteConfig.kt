package co.tallato.sdk.remote_config

import com.google.gson.annotations.SerializedName

/**
 * The remote settings of the parent organization and of each child organization.
 */
data class RemoteConfig(
    @SerializedName("parent_org") val parentOrg: OrganizationRemoteConfig = OrganizationRemoteConfig(),
    @SerializedName("child_org") val childOrg: List<OrganizationRemoteConfig> = ArrayList()
)

/**
 * The settings of one organization, keyed by its legacy uuid: the organization's own settings
 * and those it sets for this client.
 */
data class OrganizationRemoteConfig(
    @SerializedName("legacy_organization_uuid") val legacyOrganizationUuid: String = "",
    @SerializedName("organization_config") val organizationConfig: List<ConfigPair> = ArrayList(),
    @SerializedName("organization_client_config") val organizationClientConfig: List<ConfigPair> = ArrayList()
)
