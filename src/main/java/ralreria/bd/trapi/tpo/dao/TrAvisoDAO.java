/*
 * Data access for warnings ("avisos"), stored as rows of TR_CONDICIONES_ACCIONES whose V_TIPO is
 * 'W'. Each of the insert, update, delete and query methods sets or filters V_TIPO to 'W', so rows
 * of other types are never read or changed here. All of them use the Conexion passed to the
 * constructor and throw TrException at once if it is null. Inserts take their key from the
 * TR_S_COAC sequence and write it back into the TrAviso. Queries join GN_SISTEMAS to rebuild each
 * warning's TrSistema. On any failure the open statement and result set are closed and the
 * exception is rethrown wrapped in TrException.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.GeneradorOrderBy;
import ralreria.bd.sql.GeneradorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 *
 * Clase para crear el nexo de unión de la capa de lógica a la de acceso a datos de los avisos
 *
 */
public final class TrAvisoDAO
                      implements Serializable {

    /**
     * Constante con el serialversionUID de la clase
     */
    private static final long serialVersionUID = 7658772263911343809L;

    /**
     * Conexión activa con la Base de datos
     */
    private Conexion conexion=null;

    /**
     * Referencia al log
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor
     * @param con Conexion Objeto con la conexión
     *
     */
    public TrAvisoDAO(Conexion con) {

       // The connection is stored as given, even if null; the null check happens in each method
       // instead.
       conexion = con;

    }

    /**
     * Método para insertar un aviso
     *
     * @param aviso TrAviso
     * @throws TrException
     * @return Identificado del aviso insertado
     */
    public TpoPK insertarAviso(TrAviso aviso) throws TrException {

        // Without a connection no statement can be built, so the method fails before touching the
        // sequence or logging.
        if (conexion==null) throw new TrException("Se ha perdido la conexi\u00f3n");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // The key starts at zero and stays zero when no row is inserted, so callers can tell a
        // failed insert from a real key.
        TpoPK idAviso = new TpoPK(BigDecimal.valueOf(0));

        if (log.isInfoEnabled()) {
           String m = "insertarAviso(TrAviso)";
           log.info("Dentro del m\u00e9todo " + m, m);
           StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
           sb.append("aviso : ").append(aviso);
           log.info(sb.toString(), m);
        }
        try {
           /*Obtenerla secuencia que se va usar como clave primaria (Se impone TR_S_COAC como nombre de secuencia para su uso)*/

            idAviso.setPkVal(conexion.obtenerValorSecuencia("TR_S_COAC"));

            if (log.isDebugEnabled()) {
              log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_COAC\")",
                        "insertarAviso(TrAviso)");
              log.debug("Valor de la secuencia: " + idAviso, "insertarAviso(TrAviso)");
            }
           // The column order here must match the order of the setters below: key, name,
           // description, type, system.
           StringBuffer query = new StringBuffer("INSERT INTO TR_CONDICIONES_ACCIONES ");
           query.append("(X_COAC, C_NOMBRE, D_DESCRIPCION,  ");
           query.append("V_TIPO, STMA_X_STMA) ");
           query.append("VALUES (?,?,?,?,?)");
           // The debug flag passed here is the same one that guards each later cast to
           // LoggableStatement, so the cast runs only in debug mode.
           pstmt = TrUtil.createPreparedStatement(conn, query,
                                                       log.isDebugEnabled());

           int index=1;
           pstmt.setBigDecimal(index++, idAviso.getPkVal());
           pstmt.setString(index++, aviso.getNOMBRE());
           pstmt.setString(index++, aviso.getDESCRIPCION());

           //Tipo 'W' avisos
           pstmt.setString(index++, "W");
           // The warning must carry a TrSistema with a key; if either is null, the resulting
           // NullPointerException is caught below and rethrown as TrException.
           pstmt.setBigDecimal(index++, aviso.getSTMA().getREFSTMA().getPkVal());

           if (log.isDebugEnabled()) {
              log.debug(((LoggableStatement)pstmt).getQueryString(),
                        "insertarAviso(TrAviso)");
           }

           int n = pstmt.executeUpdate();
           // The statement is closed here on success; if executeUpdate throws, the catch block
           // closes it instead.
           pstmt.close();
           // Only when a row was written is the new key stored on the caller's TrAviso, so the
           // object carries its key after the call.
           if (n > 0) {
              if (log.isDebugEnabled()) {
                 log.debug("return " + idAviso, "insertarAviso(TrAviso)");
              }
              aviso.setREFAVISO(idAviso);
              return idAviso;
           }else
           	idAviso.setPkVal(BigDecimal.valueOf(0));
        } catch (Exception ex) {
              // No result set exists in an update, so null is passed for it.
              RecursosBDUtil.cerrarRecursos(pstmt, null);
              if (log.isErrorEnabled()) {
                  log.error(ex);
              }
              // Every exception is wrapped with its message and cause, including SQL errors and
              // null fields in the warning.
              throw new TrException(ex.getMessage(), ex);
        }
        if (log.isDebugEnabled()) {
                   log.debug("return " + idAviso, "insertarAviso(TrAviso)");
        }

        // Reached only when the insert affected no rows, so the returned key holds zero.
        return idAviso;
    }

    /**
     * Método para modificar un aviso
     *
     * @param aviso TrAviso
     * @throws TrException
     * @return Número de filas afectadas
     */
    public int modificarAviso(TrAviso aviso) throws TrException {

        if (conexion==null) throw new TrException("Se ha perdido la conexi\u00f3n");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        if (log.isInfoEnabled()) {
           String m = "modificarAviso(TrAviso)";
           log.info("Dentro del m\u00e9todo " + m, m);
           StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
           sb.append("aviso : ").append(aviso);
           log.info(sb.toString(), m);
        }
        try {
           StringBuffer query = new StringBuffer("UPDATE TR_CONDICIONES_ACCIONES ");
           query.append("SET C_NOMBRE = ?, ");
           query.append("D_DESCRIPCION = ?, ");
           query.append("V_TIPO = ?, ");
           query.append("STMA_X_STMA = ? ");
           // The type appears both in SET and in WHERE, so a key that belongs to a row of another
           // type matches nothing and stays unchanged.
           query.append("WHERE X_COAC = ? AND V_TIPO = ?");
           pstmt = TrUtil.createPreparedStatement(conn, query,
                                                       log.isDebugEnabled());

           int index=1;
           pstmt.setString(index++, aviso.getNOMBRE());
           pstmt.setString(index++, aviso.getDESCRIPCION());
           //Tipo 'W' avisos
           pstmt.setString(index++, "W");
           pstmt.setBigDecimal(index++, aviso.getSTMA().getREFSTMA().getPkVal());
           // The warning must already have a key, such as the one set by insertarAviso or read by
           // obtenerAviso.
           pstmt.setBigDecimal(index++, aviso.getREFAVISO().getPkVal());
           pstmt.setString(index++, "W");

           if (log.isDebugEnabled()) {
              log.debug(((LoggableStatement)pstmt).getQueryString(),
                        "modificarAviso(TrAviso)");
           }
           int n = pstmt.executeUpdate();
           pstmt.close();
           // The count is zero when no warning has that key.
           return n;
        } catch (Exception ex) {
              RecursosBDUtil.cerrarRecursos(pstmt, null);
              if (log.isErrorEnabled()) {
                  log.error(ex);
              }
              throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Método para eliminar un aviso
     *
     * @param idAviso TpoPK Identificador del aviso
     * @throws TrException
     * @return Número de filas afectadas
     */
    public int eliminarAviso(TpoPK idAviso) throws TrException {

        if (conexion==null) throw new TrException("Se ha perdido la conexi\u00f3n");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        if (log.isInfoEnabled()) {
           String m = "eliminarAviso(TpoPK)";
           log.info("Dentro del m\u00e9todo " + m, m);
           StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
           sb.append("idAviso : ").append(idAviso);
           log.info(sb.toString(), m);
        }
        try {
           /*Eliminar un aviso*/
           StringBuffer query = new StringBuffer("DELETE FROM TR_CONDICIONES_ACCIONES ");
           // The type is written as a literal here, unlike modificarAviso, which binds it as a
           // parameter; the effect is the same.
           query.append("WHERE X_COAC = ? AND V_TIPO = 'W'");
           pstmt = TrUtil.createPreparedStatement(conn, query,
                                                       log.isDebugEnabled());

           // The identifier must not be null, or the NullPointerException is wrapped as
           // TrException.
           pstmt.setBigDecimal(1, idAviso.getPkVal());

           if (log.isDebugEnabled()) {
              log.debug(((LoggableStatement)pstmt).getQueryString(),
                        "eliminarAviso(TpoPK)");
           }
           int n = pstmt.executeUpdate();
           pstmt.close();
           return n;
        } catch (Exception ex) {
              RecursosBDUtil.cerrarRecursos(pstmt, null);
              if (log.isErrorEnabled()) {
                  log.error(ex);
              }
              throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Método para obtener los avisos
     *
     * @param idAviso TpoPK Identificado del aviso
     * @param where ClausulaWhere
     * @param orderBy ClausulaOrderBy
     * @throws TrException
     * @return Array con los avisos
     */
    public TrAviso[] obtenerAviso(TpoPK idAviso, ClausulaWhere where, ClausulaOrderBy orderBy)
      throws TrException{

        if (conexion==null) throw new TrException("Se ha perdido la conexi\u00f3n");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";

        //Avisos consultados
        TrAviso[] arrayAvisos = null;

        // A null identifier is replaced so that the key binding below does not fail; if its value
        // is null, the "? IS NULL" test turns the key filter off and all warnings are listed.
        if (idAviso == null){
           idAviso = new TpoPK();
        }

        if (log.isInfoEnabled()) {
           String m = "obtenerAviso(TpoPK, ClausulaWhere, ClausulaOrderBy)";
           log.info("Dentro del m\u00e9todo " + m, m);
           StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
           sb.append("idAviso : ").append(idAviso);
           log.info(sb.toString(), m);
        }
        try {
           ArrayList listaParametros = new ArrayList();
           // listaParametros collects the values for the placeholders in the generated clause; an
           // empty string means no condition, as tested below.
           strWhere = GeneradorWhere.generarWhere(where, listaParametros);
           if (log.isDebugEnabled()) {
               log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", "obtenerAviso(TpoPK, ClausulaWhere, ClausulaOrderBy)");
           }
           strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
           if (log.isDebugEnabled()) {
               log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", "obtenerAviso(TpoPK, ClausulaWhere, ClausulaOrderBy)");
           }

           /*Obtener los avisos*/

           StringBuffer query = new StringBuffer("SELECT X_COAC, ");
           query.append("C_NOMBRE, ");
           query.append("D_DESCRIPCION, ");
           query.append("V_TIPO, ");
           query.append("STMA_X_STMA, ");
           query.append("X_STMA, ");
           query.append("C_SISTEMA, ");
           query.append("D_SISTEMA ");
           query.append("FROM TR_CONDICIONES_ACCIONES, " );
           query.append("GN_SISTEMAS ");
           query.append(strWhere);
           // With no caller clause the fixed conditions start their own WHERE; otherwise the
           // generated clause is taken to begin with WHERE and they are joined with AND. Example:
           // no clause gives "FROM TR_CONDICIONES_ACCIONES, GN_SISTEMAS WHERE (X_COAC = ? OR ? IS
           // NULL) ...".
           query.append((strWhere.equals(""))?" WHERE ":" AND ");
           // The same key is bound to both placeholders: a value selects one warning, a null
           // selects all of them.
           query.append("(X_COAC = ? OR ? IS NULL) ");
           query.append("AND V_TIPO = 'W' ");
           // This is the join between the two tables; without it each warning would pair with
           // every system.
           query.append("AND STMA_X_STMA = X_STMA ");
           // The ORDER BY text goes last so it follows every WHERE condition.
           query.append(strOrderBy);

           int indice=1;

           pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

           // The caller's parameters are bound first because their placeholders come first in the
           // text; the call returns the next free index. Example: two parameters take indices 1
           // and 2, and the key goes to 3 and 4.
           indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
           pstmt.setBigDecimal(indice++, idAviso.getPkVal());
           pstmt.setBigDecimal(indice++, idAviso.getPkVal());
           if (log.isDebugEnabled()) {
              log.debug(((LoggableStatement)pstmt).getQueryString(),
                        "obtenerAviso(TpoPK, ClausulaWhere, ClausulaOrderBy)");
           }

           rs = pstmt.executeQuery();
           while(rs.next()){

              TrAviso avi = new TrAviso();

              //Asignación de los valores leídos a nuevo aviso
              avi.setREFAVISO(new TpoPK(rs.getBigDecimal("X_COAC")));
              avi.setNOMBRE(rs.getString("C_NOMBRE"));
              avi.setDESCRIPCION(rs.getString("D_DESCRIPCION"));

              //Sistema del aviso
              TrSistema stma = new TrSistema();
              // STMA_X_STMA equals X_STMA by the join, so either column gives the system key.
              stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
              stma.setCODSTMA(rs.getString("C_SISTEMA"));
              stma.setDESCRIPCION(rs.getString("D_SISTEMA"));

              avi.setSTMA(stma);

              //Añadir el aviso al array
              lst.add(avi);
           }
           // Both are closed on success; on failure the catch block closes them.
           rs.close();
           pstmt.close();
           //Crear array y pasar la lista de avisos al array
           arrayAvisos = new TrAviso[lst.size()];
           // The typed array keeps the element type; with no rows the result is an empty array
           // rather than null.
           arrayAvisos = (TrAviso[]) lst.toArray(arrayAvisos);
           return arrayAvisos;

        } catch (Exception ex) {
              // The result set is still null here if the failure happened before the query ran.
              RecursosBDUtil.cerrarRecursos(pstmt, rs);
              if (log.isErrorEnabled()) {
                  log.error(ex);
              }
              throw new TrException(ex.getMessage(), ex);
        }
    }
}
