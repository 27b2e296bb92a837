/*
 * Wraps a driver PreparedStatement and keeps the parameter values so the statement can be traced
 * with them filled in. Each parameter setter passes the value to the real statement first and then
 * records it by position. Execution, metadata and settings calls go straight to the real
 * statement. getQueryString walks the SQL text and puts each recorded value, written as an SQL
 * literal, in place of the matching '?' outside quoted literals. clearParameters empties both the
 * driver parameters and the recorded list, so the two stay in step.
 */
package ralreria.util;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sentencia preparada que delega en la sentencia real de la conexi&oacute;n y guarda los
 * valores asignados, de modo que getQueryString() devuelve el texto de la sentencia con los
 * valores en lugar de los '?'. La crea TrUtil.createPreparedStatement para las trazas.
 */
public class LoggableStatement implements PreparedStatement {

  /** Sentencia real. */
  private final PreparedStatement stmt;
  /** Texto de la sentencia. */
  private final String sql;
  /** Valores asignados; la posici&oacute;n i-1 corresponde al par&aacute;metro i. */
  private final List valores = new ArrayList();

  /**
   * Constructor.
   * @param con Conexi&oacute;n.
   * @param sql Texto de la sentencia.
   * @throws SQLException
   */
  public LoggableStatement(Connection con, String sql) throws SQLException {
    // The real statement is prepared before any field is set, so if prepareStatement throws, no
    // wrapper exists. The same text is kept unchanged for getQueryString.
    this.stmt = con.prepareStatement(sql);
    this.sql = sql;
  }

  /**
   * Devuelve la sentencia con los valores asignados en lugar de los '?' (los '?' dentro de
   * literales entre comillas se respetan).
   * @return Texto de la sentencia.
   */
  public String getQueryString() {
    // Example: for "UPDATE t SET a=? WHERE b='?' AND c=?" with recorded values [5, "x'y"], the
    // result is "UPDATE t SET a=5 WHERE b='?' AND c='x''y'".
    StringBuffer texto = new StringBuffer();
    // Every quote toggles the flag, so an escaped '' inside a literal toggles twice and leaves the
    // state unchanged. In 'it''s ?' the '?' is still treated as inside the literal.
    boolean enLiteral = false;
    // Only placeholders outside literals are counted, so the count matches the zero-based position
    // of the JDBC parameter in the recorded list.
    int param = 0;
    for (int i = 0; i < sql.length(); i++) {
      char c = sql.charAt(i);
      // The quote character itself is still copied by the else branch below, because it is not a
      // '?'.
      if (c == '\'')
        enLiteral = !enLiteral;
      if (c == '?' && !enLiteral) {
        // A placeholder beyond the end of the list stays as '?'. A gap left by guardarValor's
        // padding is null and prints as NULL. For example, if only parameter 3 is set,
        // placeholders 1 and 2 show NULL and placeholder 4 shows '?'.
        texto.append(param < valores.size() ? mostrarValor(valores.get(param)) : "?");
        param++;
      } else
        texto.append(c);
    }
    return texto.toString();
  }

  /** Representa un valor como literal SQL. */
  private static String mostrarValor(Object valor) {
    // This covers both setNull and null objects passed to any setter.
    if (valor == null)
      return "NULL";
    // Boxed primitives and BigDecimal are printed unquoted through toString. For example, 2.5
    // prints as 2.5 and true prints as true.
    if (valor instanceof Number || valor instanceof Boolean)
      return valor.toString();
    // java.sql.Date, Time and Timestamp are subclasses of java.util.Date, so they are quoted here
    // with their own toString form. Embedded quotes are doubled, so O'Neil becomes 'O''Neil'.
    if (valor instanceof String || valor instanceof java.util.Date || valor instanceof Character
        || valor instanceof URL)
      return "'" + valor.toString().replace("'", "''") + "'";
    // Byte arrays are shown only by length, for example <byte[16]>, and never by content.
    if (valor instanceof byte[])
      return "<byte[" + ((byte[]) valor).length + "]>";
    // Streams, readers, LOBs, arrays and any other type are shown only by class name. They are
    // never read, so tracing does not consume a stream the driver still needs.
    return "<" + valor.getClass().getName() + ">";
  }

  /** Guarda el valor del par&aacute;metro i. */
  private void guardarValor(int i, Object valor) {
    // Parameter indexes are 1-based, so the list is padded with nulls until index i-1 exists.
    // Setting parameter 3 on an empty list adds three nulls and then replaces the third. With i
    // below 1, set throws IndexOutOfBoundsException.
    while (valores.size() < i)
      valores.add(null);
    valores.set(i - 1, valor);
  }

  public ResultSet executeQuery() throws SQLException {
    return stmt.executeQuery();
  }

  public int executeUpdate() throws SQLException {
    return stmt.executeUpdate();
  }

  public void setNull(int i, int x) throws SQLException {
    // The driver is called first, so a value it rejects with an SQLException is never recorded.
    stmt.setNull(i, x);
    // Only the null is kept; the SQL type code is not kept, so the trace shows NULL whatever the
    // type.
    guardarValor(i, null);
  }

  public void setBoolean(int i, boolean x) throws SQLException {
    stmt.setBoolean(i, x);
    // The primitive is autoboxed to Boolean, so mostrarValor prints it unquoted.
    guardarValor(i, x);
  }

  public void setByte(int i, byte x) throws SQLException {
    stmt.setByte(i, x);
    guardarValor(i, x);
  }

  public void setShort(int i, short x) throws SQLException {
    stmt.setShort(i, x);
    guardarValor(i, x);
  }

  public void setInt(int i, int x) throws SQLException {
    stmt.setInt(i, x);
    guardarValor(i, x);
  }

  public void setLong(int i, long x) throws SQLException {
    stmt.setLong(i, x);
    guardarValor(i, x);
  }

  public void setFloat(int i, float x) throws SQLException {
    stmt.setFloat(i, x);
    // The float is boxed to Float and printed with Float.toString, so 0.1f shows as 0.1.
    guardarValor(i, x);
  }

  public void setDouble(int i, double x) throws SQLException {
    stmt.setDouble(i, x);
    guardarValor(i, x);
  }

  public void setBigDecimal(int i, BigDecimal x) throws SQLException {
    stmt.setBigDecimal(i, x);
    guardarValor(i, x);
  }

  public void setString(int i, String x) throws SQLException {
    stmt.setString(i, x);
    guardarValor(i, x);
  }

  public void setBytes(int i, byte[] x) throws SQLException {
    stmt.setBytes(i, x);
    // The array is recorded as passed, and the trace shows only its length.
    guardarValor(i, x);
  }

  public void setDate(int i, Date x) throws SQLException {
    stmt.setDate(i, x);
    // A java.sql.Date prints in its yyyy-mm-dd toString form between quotes.
    guardarValor(i, x);
  }

  public void setTime(int i, Time x) throws SQLException {
    stmt.setTime(i, x);
    guardarValor(i, x);
  }

  public void setTimestamp(int i, Timestamp x) throws SQLException {
    stmt.setTimestamp(i, x);
    guardarValor(i, x);
  }

  public void setAsciiStream(int i, InputStream x, int length) throws SQLException {
    stmt.setAsciiStream(i, x, length);
    // The stream object is recorded as is; the trace shows only its class name and the given
    // length is not kept.
    guardarValor(i, x);
  }

  public void setUnicodeStream(int i, InputStream x, int length) throws SQLException {
    stmt.setUnicodeStream(i, x, length);
    guardarValor(i, x);
  }

  public void setBinaryStream(int i, InputStream x, int length) throws SQLException {
    stmt.setBinaryStream(i, x, length);
    guardarValor(i, x);
  }

  public void clearParameters() throws SQLException {
    stmt.clearParameters();
    // Clearing both together keeps the recorded positions aligned with the driver's parameters.
    valores.clear();
  }

  public void setObject(int i, Object x, int targetSqlType) throws SQLException {
    stmt.setObject(i, x, targetSqlType);
    // The Java object is recorded, not the target SQL type, so a String sent as a numeric type
    // still appears quoted in the trace.
    guardarValor(i, x);
  }

  public void setObject(int i, Object x) throws SQLException {
    stmt.setObject(i, x);
    guardarValor(i, x);
  }

  public boolean execute() throws SQLException {
    return stmt.execute();
  }

  public void addBatch() throws SQLException {
    // The recorded list is not touched here, so after adding a batch the trace still shows the
    // last values set.
    stmt.addBatch();
  }

  public void setCharacterStream(int i, Reader x, int length) throws SQLException {
    stmt.setCharacterStream(i, x, length);
    guardarValor(i, x);
  }

  public void setRef(int i, Ref x) throws SQLException {
    stmt.setRef(i, x);
    guardarValor(i, x);
  }

  public void setBlob(int i, Blob x) throws SQLException {
    stmt.setBlob(i, x);
    guardarValor(i, x);
  }

  public void setClob(int i, Clob x) throws SQLException {
    stmt.setClob(i, x);
    guardarValor(i, x);
  }

  public void setArray(int i, Array x) throws SQLException {
    stmt.setArray(i, x);
    guardarValor(i, x);
  }

  public ResultSetMetaData getMetaData() throws SQLException {
    return stmt.getMetaData();
  }

  public void setDate(int i, Date x, Calendar cal) throws SQLException {
    stmt.setDate(i, x, cal);
    // The Calendar is not recorded; the trace shows the date's own toString regardless of the time
    // zone used by the driver.
    guardarValor(i, x);
  }

  public void setTime(int i, Time x, Calendar cal) throws SQLException {
    stmt.setTime(i, x, cal);
    guardarValor(i, x);
  }

  public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException {
    stmt.setTimestamp(i, x, cal);
    guardarValor(i, x);
  }

  public void setNull(int i, int x, String typeName) throws SQLException {
    stmt.setNull(i, x, typeName);
    // The type name is dropped, and the trace shows NULL.
    guardarValor(i, null);
  }

  public void setURL(int i, URL x) throws SQLException {
    stmt.setURL(i, x);
    // A URL is quoted like text, with any quotes in it doubled.
    guardarValor(i, x);
  }

  public ParameterMetaData getParameterMetaData() throws SQLException {
    return stmt.getParameterMetaData();
  }

  public void setRowId(int i, RowId x) throws SQLException {
    stmt.setRowId(i, x);
    // A RowId falls through to the class-name form in the trace.
    guardarValor(i, x);
  }

  public void setNString(int i, String x) throws SQLException {
    stmt.setNString(i, x);
    guardarValor(i, x);
  }

  public void setNCharacterStream(int i, Reader x, long length) throws SQLException {
    stmt.setNCharacterStream(i, x, length);
    guardarValor(i, x);
  }

  public void setNClob(int i, NClob x) throws SQLException {
    stmt.setNClob(i, x);
    guardarValor(i, x);
  }

  public void setClob(int i, Reader x, long length) throws SQLException {
    stmt.setClob(i, x, length);
    guardarValor(i, x);
  }

  public void setBlob(int i, InputStream x, long length) throws SQLException {
    stmt.setBlob(i, x, length);
    guardarValor(i, x);
  }

  public void setNClob(int i, Reader x, long length) throws SQLException {
    stmt.setNClob(i, x, length);
    guardarValor(i, x);
  }

  public void setSQLXML(int i, SQLXML x) throws SQLException {
    stmt.setSQLXML(i, x);
    guardarValor(i, x);
  }

  public void setObject(int i, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    stmt.setObject(i, x, targetSqlType, scaleOrLength);
    // scaleOrLength affects only the driver; the trace prints x at its full Java precision.
    guardarValor(i, x);
  }

  public void setAsciiStream(int i, InputStream x, long length) throws SQLException {
    stmt.setAsciiStream(i, x, length);
    guardarValor(i, x);
  }

  public void setBinaryStream(int i, InputStream x, long length) throws SQLException {
    stmt.setBinaryStream(i, x, length);
    guardarValor(i, x);
  }

  public void setCharacterStream(int i, Reader x, long length) throws SQLException {
    stmt.setCharacterStream(i, x, length);
    guardarValor(i, x);
  }

  public void setAsciiStream(int i, InputStream x) throws SQLException {
    stmt.setAsciiStream(i, x);
    guardarValor(i, x);
  }

  public void setBinaryStream(int i, InputStream x) throws SQLException {
    stmt.setBinaryStream(i, x);
    guardarValor(i, x);
  }

  public void setCharacterStream(int i, Reader x) throws SQLException {
    stmt.setCharacterStream(i, x);
    guardarValor(i, x);
  }

  public void setNCharacterStream(int i, Reader x) throws SQLException {
    stmt.setNCharacterStream(i, x);
    guardarValor(i, x);
  }

  public void setClob(int i, Reader x) throws SQLException {
    stmt.setClob(i, x);
    guardarValor(i, x);
  }

  public void setBlob(int i, InputStream x) throws SQLException {
    stmt.setBlob(i, x);
    guardarValor(i, x);
  }

  public void setNClob(int i, Reader x) throws SQLException {
    stmt.setNClob(i, x);
    guardarValor(i, x);
  }

  public ResultSet executeQuery(String sql) throws SQLException {
    // This runs the given text on the real statement. Neither the stored sql nor the recorded
    // values change, so getQueryString still shows the prepared text.
    return stmt.executeQuery(sql);
  }

  public int executeUpdate(String sql) throws SQLException {
    return stmt.executeUpdate(sql);
  }

  public void close() throws SQLException {
    // Only the real statement is closed. getQueryString reads only this object's fields, so it
    // still works after close.
    stmt.close();
  }

  public int getMaxFieldSize() throws SQLException {
    return stmt.getMaxFieldSize();
  }

  public void setMaxFieldSize(int max) throws SQLException {
    stmt.setMaxFieldSize(max);
  }

  public int getMaxRows() throws SQLException {
    return stmt.getMaxRows();
  }

  public void setMaxRows(int max) throws SQLException {
    stmt.setMaxRows(max);
  }

  public void setEscapeProcessing(boolean enable) throws SQLException {
    stmt.setEscapeProcessing(enable);
  }

  public int getQueryTimeout() throws SQLException {
    return stmt.getQueryTimeout();
  }

  public void setQueryTimeout(int seconds) throws SQLException {
    stmt.setQueryTimeout(seconds);
  }

  public void cancel() throws SQLException {
    stmt.cancel();
  }

  public SQLWarning getWarnings() throws SQLException {
    return stmt.getWarnings();
  }

  public void clearWarnings() throws SQLException {
    stmt.clearWarnings();
  }

  public void setCursorName(String name) throws SQLException {
    stmt.setCursorName(name);
  }

  public boolean execute(String sql) throws SQLException {
    return stmt.execute(sql);
  }

  public ResultSet getResultSet() throws SQLException {
    return stmt.getResultSet();
  }

  public int getUpdateCount() throws SQLException {
    return stmt.getUpdateCount();
  }

  public boolean getMoreResults() throws SQLException {
    return stmt.getMoreResults();
  }

  public void setFetchDirection(int direction) throws SQLException {
    stmt.setFetchDirection(direction);
  }

  public int getFetchDirection() throws SQLException {
    return stmt.getFetchDirection();
  }

  public void setFetchSize(int rows) throws SQLException {
    stmt.setFetchSize(rows);
  }

  public int getFetchSize() throws SQLException {
    return stmt.getFetchSize();
  }

  public int getResultSetConcurrency() throws SQLException {
    return stmt.getResultSetConcurrency();
  }

  public int getResultSetType() throws SQLException {
    return stmt.getResultSetType();
  }

  public void addBatch(String sql) throws SQLException {
    stmt.addBatch(sql);
  }

  public void clearBatch() throws SQLException {
    stmt.clearBatch();
  }

  public int[] executeBatch() throws SQLException {
    // The recorded values are not reset when the batch runs.
    return stmt.executeBatch();
  }

  public Connection getConnection() throws SQLException {
    return stmt.getConnection();
  }

  public boolean getMoreResults(int current) throws SQLException {
    return stmt.getMoreResults(current);
  }

  public ResultSet getGeneratedKeys() throws SQLException {
    return stmt.getGeneratedKeys();
  }

  public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
    return stmt.executeUpdate(sql, autoGeneratedKeys);
  }

  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
    return stmt.executeUpdate(sql, columnIndexes);
  }

  public int executeUpdate(String sql, String[] columnNames) throws SQLException {
    return stmt.executeUpdate(sql, columnNames);
  }

  public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
    return stmt.execute(sql, autoGeneratedKeys);
  }

  public boolean execute(String sql, int[] columnIndexes) throws SQLException {
    return stmt.execute(sql, columnIndexes);
  }

  public boolean execute(String sql, String[] columnNames) throws SQLException {
    return stmt.execute(sql, columnNames);
  }

  public int getResultSetHoldability() throws SQLException {
    return stmt.getResultSetHoldability();
  }

  public boolean isClosed() throws SQLException {
    return stmt.isClosed();
  }

  public void setPoolable(boolean poolable) throws SQLException {
    stmt.setPoolable(poolable);
  }

  public boolean isPoolable() throws SQLException {
    return stmt.isPoolable();
  }

  public void closeOnCompletion() throws SQLException {
    stmt.closeOnCompletion();
  }

  public boolean isCloseOnCompletion() throws SQLException {
    return stmt.isCloseOnCompletion();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Both wrapper queries are answered by the driver statement, not by this wrapper.
    return stmt.unwrap(iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return stmt.isWrapperFor(iface);
  }
}
