package msi.cll;

import java.util.LinkedList;

/**
 * Response of the QueryFeature API
 */
public class QueryFeatureResponse extends StatusResponse
{
	public LinkedList<FeatureProperties> featurePropertiesList;	// The features the query found

	/**
	 * QueryFeatureResponse
	 */
	public QueryFeatureResponse()
	{
		featurePropertiesList = new LinkedList<FeatureProperties>();
	}
};
