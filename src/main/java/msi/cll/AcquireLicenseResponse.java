package msi.cll;

/**
 * Response for acquireLicense
 */
public class AcquireLicenseResponse {
	public String referenceId;                               // Reference Id for this acquireLicense
	public FeatureProperties featureProperties;              // Feature Properties for the acquire license
	
	/**
	 * AcquireLicenseResponse
	 */
	public AcquireLicenseResponse() {
		// Fields start empty rather than null, and featureProperties gets its own default
		// instance.
		referenceId = "";
		featureProperties = new FeatureProperties();
	}
}
