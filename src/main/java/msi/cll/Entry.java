package msi.cll;

import java.util.HashMap;

/**
 * Entry
 */
public class Entry
{
	public String deviceId;                                     // The Device ID
	public HashMap<String, String> vendorDictionary;            // A map of <String, String> for vendor dictionary key value pairs
	
	/**
	 * Entry
	 */
	public Entry() 
	{
		deviceId = "";
		vendorDictionary = new HashMap<String, String>();		
	}
};
