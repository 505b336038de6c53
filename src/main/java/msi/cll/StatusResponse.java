package msi.cll;

/**
 * Response in which only the status is needed
 */
public class StatusResponse
{
	public boolean status;					// Status of the call

	/**
	 * StatusResponse
	 */
	public StatusResponse()
	{
		status = false;
	}
};
