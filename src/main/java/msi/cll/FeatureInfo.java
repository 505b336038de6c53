package msi.cll;

/**
 * The FeatureInfo class is used to store the feature information.
 */
public class FeatureInfo {
    public String featureName; // The feature name to check out.
    public String featureVersion; // The feature version to check out.

    /**
     * Name and version default to empty strings, not null.
     */
    public FeatureInfo() {
        featureName = "";
        featureVersion = "";
    }

    /**
     * Arguments are stored as given, null included.
     */
    public FeatureInfo(String featureName_, String featureVersion_) {
        featureName = featureName_;
        featureVersion = featureVersion_;
    }
};
