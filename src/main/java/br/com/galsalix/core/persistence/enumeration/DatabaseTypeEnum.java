package br.com.galsalix.core.persistence.enumeration;

public enum DatabaseTypeEnum 
{
	MYSQL(1, "MySql"), 
	ORACLE(2, "Oracle"), 
	POSTGRESS(3, "Postgres");

	private DatabaseTypeEnum(Integer identity, String name) 
	{
		this.identity = identity;
		this.name = name;
	}
	
	private Integer identity;
	private String name;
	
	public Integer getIdentity() 
	{
		return identity;
	}
	
	public String getName() 
	{
		return name;
	}
	
	/**
	 * Returns the first constant, in declaration order, whose name appears, ignoring case, in
	 * driverName, or null when none does. For example, "org.postgresql.Driver" contains
	 * "Postgres" and gives POSTGRESS. A null driverName throws NullPointerException.
	 */
	public static DatabaseTypeEnum getEnumByDriverName(final String driverName)
	{
		DatabaseTypeEnum[] databaseTypeEnumValues = DatabaseTypeEnum.values();
		DatabaseTypeEnum databaseTypeEnumReturn = null;
		for(DatabaseTypeEnum databaseTypeEnumLoop : databaseTypeEnumValues)
		{
			if(driverName.toLowerCase().contains(databaseTypeEnumLoop.getName().toLowerCase()))
			{
				databaseTypeEnumReturn = databaseTypeEnumLoop;
				break;
			}
		}
		return databaseTypeEnumReturn;
	}
}
