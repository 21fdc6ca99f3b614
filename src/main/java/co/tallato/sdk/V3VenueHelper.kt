package co.tallato.sdk

import timber.log.Timber

object V3VenueHelper {

    /**
     * Get the raw destination string of the first pass
     */
    @JvmStatic
    fun getDestination(passes: Passes): String {
        // This index sits outside the try, so an empty pass list throws to the caller instead of
        // returning "".
        val pass = passes.getPasses()[0] as Pass
        try {
            // Zones win over codes, and each pair is used only when both of its values are
            // present.
            if (pass.getAttribute("origin_zone") != null && pass.getAttribute("destination_zone") != null) {
                return pass.getAttribute("destination_zone")
            } else if (pass.getAttribute("origin_code") != null && pass.getAttribute("destination_code") != null) {
                return pass.getAttribute("destination_code")
            } else if (TallatoSDK.SDKUtility.getOrganization() == "Union Pearson Express") {
                val shortName = (pass.getPassEvents()[0] as PassEvent).event?.shortName?.replace("_", " ")
                // The destination is the part after the first space, e.g. "ABC_XYZ" gives "XYZ".
                // With no space it is the whole name.
                return shortName?.substring(shortName.indexOf(" ") + 1)!!
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Get the raw origin string of the first pass
     */
    @JvmStatic
    fun getOrigin(passes: Passes): String {
        val pass = passes.getPasses()[0] as Pass
        try {
            if (pass.getAttribute("origin_zone") != null && pass.getAttribute("destination_zone") != null) {
                return pass.getAttribute("origin_zone")
            } else if (pass.getAttribute("origin_code") != null && pass.getAttribute("destination_code") != null) {
                return pass.getAttribute("origin_code")
            } else if (TallatoSDK.SDKUtility.getOrganization() == "Union Pearson Express") {
                val shortName = (pass.getPassEvents()[0] as PassEvent).event?.shortName?.replace("_", " ")
                // The origin is the part before the first space, e.g. "ABC_XYZ" gives "ABC".
                return shortName?.substring(0, shortName.indexOf(" ")) ?: ""
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Get the venue of the first event of the first pass, or the organization if there is none
     */
    @JvmStatic
    fun getSingleVenue(passes: Passes): String {
        Timber.tag("SPECIAL").e("getSingleVenue() called with: passes = [$passes]")
        try {
            // A missing pass, event or venue name throws here and falls back to the organization
            // name.
            val venue = ((passes.getPasses()[0] as Pass).getPassEvents()[0] as PassEvent).event?.venueName
            Timber.tag("SPECIAL").e(venue)
            return venue!!
        } catch (e: Exception) {
            e.printStackTrace()
            return TallatoSDK.SDKUtility.getOrganization()
        }

    }

}
