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
    this.stmt = con.prepareStatement(sql);
    this.sql = sql;
  }

  /**
   * Devuelve la sentencia con los valores asignados en lugar de los '?' (los '?' dentro de
   * literales entre comillas se respetan).
   * @return Texto de la sentencia.
   */
  public String getQueryString() {
    StringBuffer texto = new StringBuffer();
    boolean enLiteral = false;
    int param = 0;
    for (int i = 0; i < sql.length(); i++) {
      char c = sql.charAt(i);
      if (c == '\'')
        enLiteral = !enLiteral;
      if (c == '?' && !enLiteral) {
        texto.append(param < valores.size() ? mostrarValor(valores.get(param)) : "?");
        param++;
      } else
        texto.append(c);
    }
    return texto.toString();
  }

  /** Representa un valor como literal SQL. */
  private static String mostrarValor(Object valor) {
    if (valor == null)
      return "NULL";
    if (valor instanceof Number || valor instanceof Boolean)
      return valor.toString();
    if (valor instanceof String || valor instanceof java.util.Date || valor instanceof Character
        || valor instanceof URL)
      return "'" + valor.toString().replace("'", "''") + "'";
    if (valor instanceof byte[])
      return "<byte[" + ((byte[]) valor).length + "]>";
    return "<" + valor.getClass().getName() + ">";
  }

  /** Guarda el valor del par&aacute;metro i. */
  private void guardarValor(int i, Object valor) {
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
    stmt.setNull(i, x);
    guardarValor(i, null);
  }

  public void setBoolean(int i, boolean x) throws SQLException {
    stmt.setBoolean(i, x);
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
    guardarValor(i, x);
  }

  public void setDate(int i, Date x) throws SQLException {
    stmt.setDate(i, x);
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

  public void setAsciiStream(int i, InputStream x, int p2) throws SQLException {
    stmt.setAsciiStream(i, x, p2);
    guardarValor(i, x);
  }

  public void setUnicodeStream(int i, InputStream x, int p2) throws SQLException {
    stmt.setUnicodeStream(i, x, p2);
    guardarValor(i, x);
  }

  public void setBinaryStream(int i, InputStream x, int p2) throws SQLException {
    stmt.setBinaryStream(i, x, p2);
    guardarValor(i, x);
  }

  public void clearParameters() throws SQLException {
    stmt.clearParameters();
    valores.clear();
  }

  public void setObject(int i, Object x, int p2) throws SQLException {
    stmt.setObject(i, x, p2);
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
    stmt.addBatch();
  }

  public void setCharacterStream(int i, Reader x, int p2) throws SQLException {
    stmt.setCharacterStream(i, x, p2);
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

  public void setDate(int i, Date x, Calendar p2) throws SQLException {
    stmt.setDate(i, x, p2);
    guardarValor(i, x);
  }

  public void setTime(int i, Time x, Calendar p2) throws SQLException {
    stmt.setTime(i, x, p2);
    guardarValor(i, x);
  }

  public void setTimestamp(int i, Timestamp x, Calendar p2) throws SQLException {
    stmt.setTimestamp(i, x, p2);
    guardarValor(i, x);
  }

  public void setNull(int i, int x, String p2) throws SQLException {
    stmt.setNull(i, x, p2);
    guardarValor(i, null);
  }

  public void setURL(int i, URL x) throws SQLException {
    stmt.setURL(i, x);
    guardarValor(i, x);
  }

  public ParameterMetaData getParameterMetaData() throws SQLException {
    return stmt.getParameterMetaData();
  }

  public void setRowId(int i, RowId x) throws SQLException {
    stmt.setRowId(i, x);
    guardarValor(i, x);
  }

  public void setNString(int i, String x) throws SQLException {
    stmt.setNString(i, x);
    guardarValor(i, x);
  }

  public void setNCharacterStream(int i, Reader x, long p2) throws SQLException {
    stmt.setNCharacterStream(i, x, p2);
    guardarValor(i, x);
  }

  public void setNClob(int i, NClob x) throws SQLException {
    stmt.setNClob(i, x);
    guardarValor(i, x);
  }

  public void setClob(int i, Reader x, long p2) throws SQLException {
    stmt.setClob(i, x, p2);
    guardarValor(i, x);
  }

  public void setBlob(int i, InputStream x, long p2) throws SQLException {
    stmt.setBlob(i, x, p2);
    guardarValor(i, x);
  }

  public void setNClob(int i, Reader x, long p2) throws SQLException {
    stmt.setNClob(i, x, p2);
    guardarValor(i, x);
  }

  public void setSQLXML(int i, SQLXML x) throws SQLException {
    stmt.setSQLXML(i, x);
    guardarValor(i, x);
  }

  public void setObject(int i, Object x, int p2, int p3) throws SQLException {
    stmt.setObject(i, x, p2, p3);
    guardarValor(i, x);
  }

  public void setAsciiStream(int i, InputStream x, long p2) throws SQLException {
    stmt.setAsciiStream(i, x, p2);
    guardarValor(i, x);
  }

  public void setBinaryStream(int i, InputStream x, long p2) throws SQLException {
    stmt.setBinaryStream(i, x, p2);
    guardarValor(i, x);
  }

  public void setCharacterStream(int i, Reader x, long p2) throws SQLException {
    stmt.setCharacterStream(i, x, p2);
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

  public ResultSet executeQuery(String p0) throws SQLException {
    return stmt.executeQuery(p0);
  }

  public int executeUpdate(String p0) throws SQLException {
    return stmt.executeUpdate(p0);
  }

  public void close() throws SQLException {
    stmt.close();
  }

  public int getMaxFieldSize() throws SQLException {
    return stmt.getMaxFieldSize();
  }

  public void setMaxFieldSize(int p0) throws SQLException {
    stmt.setMaxFieldSize(p0);
  }

  public int getMaxRows() throws SQLException {
    return stmt.getMaxRows();
  }

  public void setMaxRows(int p0) throws SQLException {
    stmt.setMaxRows(p0);
  }

  public void setEscapeProcessing(boolean p0) throws SQLException {
    stmt.setEscapeProcessing(p0);
  }

  public int getQueryTimeout() throws SQLException {
    return stmt.getQueryTimeout();
  }

  public void setQueryTimeout(int p0) throws SQLException {
    stmt.setQueryTimeout(p0);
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

  public void setCursorName(String p0) throws SQLException {
    stmt.setCursorName(p0);
  }

  public boolean execute(String p0) throws SQLException {
    return stmt.execute(p0);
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

  public void setFetchDirection(int p0) throws SQLException {
    stmt.setFetchDirection(p0);
  }

  public int getFetchDirection() throws SQLException {
    return stmt.getFetchDirection();
  }

  public void setFetchSize(int p0) throws SQLException {
    stmt.setFetchSize(p0);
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

  public void addBatch(String p0) throws SQLException {
    stmt.addBatch(p0);
  }

  public void clearBatch() throws SQLException {
    stmt.clearBatch();
  }

  public int[] executeBatch() throws SQLException {
    return stmt.executeBatch();
  }

  public Connection getConnection() throws SQLException {
    return stmt.getConnection();
  }

  public boolean getMoreResults(int p0) throws SQLException {
    return stmt.getMoreResults(p0);
  }

  public ResultSet getGeneratedKeys() throws SQLException {
    return stmt.getGeneratedKeys();
  }

  public int executeUpdate(String p0, int p1) throws SQLException {
    return stmt.executeUpdate(p0, p1);
  }

  public int executeUpdate(String p0, int[] p1) throws SQLException {
    return stmt.executeUpdate(p0, p1);
  }

  public int executeUpdate(String p0, String[] p1) throws SQLException {
    return stmt.executeUpdate(p0, p1);
  }

  public boolean execute(String p0, int p1) throws SQLException {
    return stmt.execute(p0, p1);
  }

  public boolean execute(String p0, int[] p1) throws SQLException {
    return stmt.execute(p0, p1);
  }

  public boolean execute(String p0, String[] p1) throws SQLException {
    return stmt.execute(p0, p1);
  }

  public int getResultSetHoldability() throws SQLException {
    return stmt.getResultSetHoldability();
  }

  public boolean isClosed() throws SQLException {
    return stmt.isClosed();
  }

  public void setPoolable(boolean p0) throws SQLException {
    stmt.setPoolable(p0);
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
    return stmt.unwrap(iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return stmt.isWrapperFor(iface);
  }
}
