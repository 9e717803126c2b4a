package unnamed;

/**
 * Simple utility class to clean up the stored data in the 
 * application.
 */
public class AppInit
{
	public static boolean toolTipsEnabled = false;
	
	/**
	 * This method will call all initialization methods which reset 
	 * the data of the application.
	 */
	public static void initAll()
	{
		RecordTable.clear();
		Session.reset();
		SettingsTabbedPane.reset();
		Checker.reset();
		RandomSupport.reset();
	}
}
