package app.core.sqllite;

/**
 * Column types for DataEntity.RegisterMapping. Values are always stored as text; only
 * INTEGER_PRIMARY_KEY makes a different column (an auto-numbered row id).
 */
public enum DataTypes {
    TEXT("TEXT"),
    INTEGER_PRIMARY_KEY("INTEGER PRIMARY KEY");

    final String sql;

    DataTypes(String sql) {
        this.sql = sql;
    }
}
