/*
 * Plain holder for old password, new password and user name, with no persistence mapping.
 */
package mob.app.field.entitiymodels;

public class ChangePasswordModel {
	public ChangePasswordModel() {
		
	}
	
	public String OldPassword;
	public String NewPassword;
	public String UserName;
}
