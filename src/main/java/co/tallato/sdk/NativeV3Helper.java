package co.tallato.sdk;

import co.tallato.sdk.model.config.ChildOrganization;
import co.tallato.sdk.model.config.Conf;
import co.tallato.sdk.model.config.NativeV3Configuration;

import java.util.List;

/**
 * Picks the ticket display configuration of a set of passes and reads it.
 */
public class NativeV3Helper {
    /**
     * A pass carrying this attribute opens its link after activation.
     */
    public static final String DEEP_LINK_ATTRIBUTE = "deep_link_url";

    /**
     * The configuration of the child organization that issued the first pass, else the
     * organization's, else the defaults.
     */
    public static NativeV3Configuration getV3(Conf conf, List<Pass> passes) {
        if (conf != null) {
            if (passes != null && !passes.isEmpty() && passes.get(0).getIssuer() != null
                    && conf.getOrganization().getChildOrganizations() != null) {
                String issuerUuid = passes.get(0).getIssuer().getUserUuid();
                for (ChildOrganization child : conf.getOrganization().getChildOrganizations()) {
                    if (child.getUuid().equals(issuerUuid) && child.getNativeV3Configuration() != null) {
                        return child.getNativeV3Configuration();
                    }
                }
            }
            if (conf.getOrganization().getPassConfiguration() != null
                    && conf.getOrganization().getPassConfiguration().getNativeV3Configuration() != null) {
                return conf.getOrganization().getPassConfiguration().getNativeV3Configuration();
            }
        }
        return new NativeV3Configuration();
    }

    public static boolean isCurrentTimeFeatureTurnedOn(NativeV3Configuration configuration) {
        return configuration != null && configuration.getCurrentTimeEnabled();
    }

    public static boolean hasDeepLinkPasses(List<Pass> passes) {
        for (Pass pass : passes) {
            if (pass.getAttribute(DEEP_LINK_ATTRIBUTE) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The indicator colours, or null when the indicator is off or names no colour.
     */
    public static String getHeaderIndicatorColor(NativeV3Configuration configuration) {
        return configuration != null && configuration.getIndicatorOn() ? configuration.getHeaderIndicatorColor() : null;
    }

    public static String getCenterIndicatorColor(NativeV3Configuration configuration) {
        return configuration != null && configuration.getIndicatorOn() ? configuration.getCenterIndicatorColor() : null;
    }

    public static String getFooterIndicatorColor(NativeV3Configuration configuration) {
        return configuration != null && configuration.getIndicatorOn() ? configuration.getFooterIndicatorColor() : null;
    }
}
