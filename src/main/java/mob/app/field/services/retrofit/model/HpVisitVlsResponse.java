/*
 * Response model that adds a list of strings to the inherited msg and status fields.
 */
package mob.app.field.services.retrofit.model;

import linq.ArrayList;

public class HpVisitVlsResponse extends BaseResponse {
    public ArrayList<String> data;
}
