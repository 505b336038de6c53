package msi.cll;

/**
 * The ActivationInfo class is used to store the ActivationInfo information.
 */
public class ActivationInfo
{
	public String activationId;			    // Activation Id of the device
	public int activationCount;			        // Activation Count of the device

	/**
	 * Defaults are an empty id and a zero count, never null.
	 */
	public ActivationInfo()
	{
		activationId = "";
		activationCount = 0;
	}

	/**
	 * Arguments are stored as given; a null id stays null.
	 */
	public ActivationInfo(String activationId_, int activationCount_)
	{
		activationId = activationId_;
		activationCount = activationCount_;
	}
};
