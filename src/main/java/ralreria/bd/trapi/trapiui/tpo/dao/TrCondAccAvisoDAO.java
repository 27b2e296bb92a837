package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.StringTokenizer;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.ParametroMetodo;
import ralreria.util.TrUtil;

/**
 * The only state is the connection wrapper and a logger, so one instance can evaluate any number
 * of links in sequence. The evaluarCondAcc* and evaluarCondicionCompleja* methods return -1 for a
 * mandatory failure and 0 otherwise, and they put their message objects into the ArrayList
 * argument. evaluarExpresionCompleja and the two database helpers instead return 1 for a satisfied
 * expression and 0 otherwise.
 */
public class TrCondAccAvisoDAO
    implements Serializable {

    //////////////////////////////////////////////////////////////////////////
    // Constantes
    //////////////////////////////////////////////////////////////////////////

    /** del interfaz Serializable */
    private static final long serialVersionUID = -317702617070881474L;

    /** Conexión activa */
    private Conexion conexion = null;

    /** Log asociado a la clase */
    private final Log log = new Log(this.getClass().getName());

    /**
    * Constructor
    * @param conexion Conexión activa
    */
    public TrCondAccAvisoDAO(Conexion conexion) {
        // Keeps the caller's Conexion as it is and opens nothing here. A null wrapper is only
        // noticed when an evaluation method starts, and that method then throws TrException. Each
        // query method asks the wrapper for its java.sql.Connection on every call and closes only
        // its own statements and result sets, never the connection.
        this.conexion = conexion;
    }

    /**
     * Entry point for a transition. It resolves the phase and the open TR_EXPEDIENTES_EN_FASE row
     * when the caller did not supply them. It then evaluates every valid link in
     * TR_CONDACC_X_TRANSICIONES for idTipEvol and idTrans that passes the tipo and comprobar
     * filters. Rows with V_COMPLEJA 'S' go to evaluarCondicionComplejaTrans, and all other rows go
     * to evaluarCondAccTransImpl. The callees add the messages to datosMsjCondAcc. The method
     * returns -1 if any callee returned -1, otherwise 0.
     */
    public int evaluarCondAccTrans(TpoPK idExp, TpoPK idTrans, TpoPK idExpFase,TpoPK idTipEvol,
                                   Timestamp fecha,TpoPK idFase,
                                   ArrayList datosMsjCondAcc, String tipo, String comprobar,
                                   int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        // Fails fast with TrException before any statement exists, so on this path there is
        // nothing for the catch blocks to close.
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal exef = null;
        // This value only ever moves from 0 to -1. Later passing conditions do not reset it, so
        // one mandatory failure decides the result, while the remaining links are still evaluated
        // and still add their messages.
        int esObligatoria = 0;

        // Defaulting to the current instant means the callees always receive a date from this
        // path. A condition with L_PARAM_FECHA = 'S' therefore gets a TO_DATE literal or a
        // Timestamp instead of NULL. The reassignment is local and the caller does not see it.
        if(fecha == null)
            fecha = new Timestamp(System.currentTimeMillis());
        try {
            Connection conn = conexion.getConexion();

            // Starts from the caller's idExpFase value. The lookup below replaces it only when
            // idExp has a value and idExpFase does not.
            exef = (idExpFase != null) ? idExpFase.getPkVal() : null;


            //Primero averiguamos la fase en la que se encuentra el expediente
            if(idFase == null || idFase.getPkVal() == null){
                // The transition's FASE_X_FASE_INI is used as the phase. If the transition row is
                // missing, idFase keeps what came in. The later MAX(X_EXEF) query then binds a
                // null phase and matches nothing.
                pstmt = conn.prepareStatement("SELECT FASE_X_FASE_INI FROM TR_TRANSICIONES WHERE X_TRAN = ?");
                // A null idTrans binds SQL NULL, which equals no X_TRAN, so no phase is found.
                pstmt.setBigDecimal(1,(idTrans!=null)?idTrans.getPkVal():null);
                rs = pstmt.executeQuery();
                if(rs.next()) {
                    idFase = new TpoPK(rs.getBigDecimal(1));
                }
                // These are closed explicitly because pstmt and rs are reassigned to the next
                // query. The catch blocks only close what the variables hold at the moment of
                // failure, so a statement left open here would not be closed by this method.
                rs.close();
                pstmt.close();
            }

            //AHORA SI ESTAMOS EN UN EXPEDIENTE, Y NO SABEMOS SU TPO_EXPEDIENTE_EN_FASE, hay que averiguarlo
            if(idExp != null && idExp.getPkVal() != null && (idExpFase == null || idExpFase.getPkVal() == null)){
                //mirar cual es el tpo_expediente_en_fase posterior (tipo evolución actual)
              pstmt = conn.prepareStatement("SELECT MAX(X_EXEF) as X_EXEF FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ? AND F_SALIDA IS NULL AND FASE_X_FASE = ? AND TIEV_X_TIEV = ? ");
              // MAX over the rows with F_SALIDA null for this expediente, phase and idTipEvol
              // picks the highest open X_EXEF; for example, open rows 40 and 57 give 57. An
              // aggregate without GROUP BY always yields exactly one row, so rs.next() is true
              // even when nothing matches. In that case getBigDecimal returns null, idExpFase
              // wraps null and exef stays null.
              int indice = 1;
              pstmt.setBigDecimal(indice++,(idExp!=null)?idExp.getPkVal():null);
              pstmt.setBigDecimal(indice++,(idFase!=null)?idFase.getPkVal():null);
              pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
              rs = pstmt.executeQuery();
              if(rs.next()) {
                  // exef is refreshed from the new key so that the callees receive the looked-up
                  // id as a plain BigDecimal.
                  idExpFase = new TpoPK(rs.getBigDecimal(1));
                  exef = idExpFase.getPkVal();
              }
              rs.close();
              pstmt.close();
            }

            // Selects every link with L_VALIDA = 'S' for this transition and evolution type. A
            // null tipo disables the type filter through the '? IS NULL' branch. comprobar selects
            // V_COMPROBAR values: 'T' matches rows marked T or A, 'D' matches D or A, 'A' matches
            // T, D or A, and 'V' matches only V. Any other comprobar, null included, matches
            // nothing, so the loop does not run and 0 is returned.
            pstmt = conn.prepareStatement("SELECT CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.X_COAC FROM TR_CONDICIONES_ACCIONES CA, TR_CONDACC_X_TRANSICIONES CT "+
                                          "WHERE CT.COAC_X_COAC = CA.X_COAC "+
                                          "AND CT.TXTE_X_TIEV = ? "+
                                          "AND CT.TXTE_X_TRAN = ? "+
                                          "AND CT.L_VALIDA='S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CT.V_COMPROBAR IN ('T','A') AND ? = 'T') OR "+
                                          "(CT.V_COMPROBAR IN ('D','A') AND ? = 'D') OR "+
                                          "(CT.V_COMPROBAR IN ('T','D','A') AND ? = 'A') OR "+
                                          "(CT.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "ORDER BY CA.V_TIPO DESC");
            // Placeholders are bound strictly in textual order: evolution type, transition, tipo
            // twice for the type test, then comprobar four times, once per V_COMPROBAR branch.
            // Adding a placeholder to the SQL needs a bind inserted at the matching position.
            int indice = 1;
            pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
            pstmt.setBigDecimal(indice++,(idTrans!=null)?idTrans.getPkVal():null);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            rs = pstmt.executeQuery();
            // Every matching link is evaluated even after a failure, so the message list covers
            // all of them. Only X_COAC is passed on, and each callee re-reads the link with the
            // same filters plus CA.X_COAC = idCond.
            while(rs.next()){
              String compleja = rs.getString("V_COMPLEJA");
              BigDecimal idCond = rs.getBigDecimal("X_COAC");
              if(compleja.equals("S")) {//Condición compleja
                // The complex path also receives tipoAcceso, which evaluarExpresionCompleja uses
                // to choose which database helper decides the rewritten predicate.
                int n = this.evaluarCondicionComplejaTrans(idCond,exef,idExp, idTrans, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
              else {//Condición simple
                // A null nombreCond puts the Impl in link mode: it reads the message texts from
                // TR_CONDACC_X_TRANSICIONES, applies L_OBLIGATORIA and adds its own message. No
                // TpoString is passed because nothing here uses the raw function result.
                int n = evaluarCondAccTransImpl(idCond,null,exef,idExp, idTrans, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, null, formatoFecha, strUsuario,apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        // 0 when no link matched or none of the evaluated links reported a mandatory failure.
        return esObligatoria;
    }

    /**
     * Evaluates one complex link identified by idCond. It re-reads the link with the caller's
     * filters, evaluates its T_EXPRESION through evaluarExpresionCompleja in mode 'T', and adds
     * one message object. At most one row is used; if none matches, nothing is added and 0 is
     * returned. idTipEvol and idTrans are dereferenced directly. The entry method only gets here
     * after a row matched non-null binds for both, but any other caller must supply both.
     */
    public int evaluarCondicionComplejaTrans(BigDecimal idCond, BigDecimal exef, TpoPK idExp, TpoPK idTrans,TpoPK idTipEvol,
    Timestamp fecha, TpoPK idFase, ArrayList datosMsjCondAcc,
                                         String tipo, String comprobar,int tipoAcceso, String formatoFecha,String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int esObligatoria = 0;

        try {
            Connection conn = conexion.getConexion();

            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CT.T_MENSAJE_NO_OK, CT.T_MENSAJE_OK, CT.V_MOSTRAR_MSJ, CT.L_OBLIGATORIA, CA.V_TIPO, CA.T_EXPRESION FROM TR_CONDICIONES_ACCIONES CA, TR_CONDACC_X_TRANSICIONES CT "+
                                          "WHERE CT.COAC_X_COAC = CA.X_COAC "+
                                          "AND CT.TXTE_X_TIEV = ? "+
                                          "AND CT.TXTE_X_TRAN = ? "+
                                          "AND CT.L_VALIDA='S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CT.V_COMPROBAR IN ('T','A') AND ? = 'T') OR "+
                                          "(CT.V_COMPROBAR IN ('D','A') AND ? = 'D') OR "+
                                          "(CT.V_COMPROBAR IN ('T','D','A') AND ? = 'A') OR "+
                                          "(CT.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "AND CA.X_COAC = ? "+
                                          "ORDER BY CA.V_TIPO DESC");
            // The same eight binds as the entry query, plus idCond for CA.X_COAC = ?, which
            // narrows the result to this one condition.
            int indice = 1;
            pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
            pstmt.setBigDecimal(indice++,idTrans.getPkVal());
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setBigDecimal(indice++,idCond);
            rs = pstmt.executeQuery();
            if(rs.next()) {
              TrMensajeCondicionAccion datMsjCondAcc = new TrMensajeCondicionAccion();
              datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
              datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
              // Links whose V_TIPO is 'W' are not evaluated at all: no expression runs, the
              // mandatory check is skipped and T_MENSAJE_OK is always attached.
              if(!rs.getString("V_TIPO").equals("W")){
                  String expresion = rs.getString("T_EXPRESION");
                  // tipoCond 'T' makes each name in the expression resolve through
                  // evaluarCondAccTransImpl in name mode. Name mode adds no messages of its own,
                  // so the list receives only the single object built here. A null T_EXPRESION
                  // yields 1 and counts as satisfied.
                  int temp = evaluarExpresionCompleja(idCond,null,"T",expresion,exef,idExp, idTrans, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                  // The link is a mandatory failure only when all three hold: the expression gave
                  // 0, L_OBLIGATORIA is 'S' and V_TIPO is 'C'. A failing optional link, or a
                  // failing link of another type, only gets its message.
                  if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                      esObligatoria = -1;
                  String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                  // V_MOSTRAR_MSJ picks the message. 'N' shows T_MENSAJE_NO_OK on a result of 0
                  // only, 'O' shows T_MENSAJE_OK on a result of 1 only, and 'A' shows whichever
                  // applies. Any other combination never calls setMENSAJE, yet the object is still
                  // added. For example, 'O' with a result of 0 adds an object that has a name and
                  // description but no message text.
                  if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                  else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              }
              else
                   datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
              // The object is added after the nested evaluation, so the messages keep the ORDER BY
              // V_TIPO DESC order of the calling loop.
              datosMsjCondAcc.add(datMsjCondAcc);
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Rewrites a condition expression into an SQL predicate and lets the database decide it,
     * returning 1 when the predicate holds and 0 otherwise. Parentheses pass through unchanged.
     * 'NO' and 'VAL', in any case, mark the next condition. A plain token right after a condition
     * is copied verbatim as the operator. Every other token is a condition name, evaluated
     * immediately through the family Impl chosen by tipoCond ('T', 'D' or 'O'). Each evaluated
     * name becomes a comparison such as ' 1 = 1', so the final text is plain SQL.
     */
    public int evaluarExpresionCompleja(BigDecimal idCond,BigDecimal idBlqidTipDoc,String tipoCond,String expresion, BigDecimal exef, TpoPK idExp, TpoPK idTransidDocu,TpoPK idTipEvol,
    Timestamp fecha, TpoPK idFase, ArrayList datosMsjCondAcc,
                                         String tipo, String comprobar,int tipoAcceso, String formatoFecha,String strUsuario,TrAPIUI apiUI) throws TrException {

      log.debug("Evaluamos la siguiente expresión: "+ expresion);
      // Besides suppressing T_MENSAJE_NO_OK, the 1 lets the caller attach T_MENSAJE_OK when
      // V_MOSTRAR_MSJ is 'O' or 'A', and it rules out a mandatory failure.
      if(expresion == null) //No tiene condicion, no aparecera el mensaje de no aceptable
        return 1;
      int resultado = 0;
      //preparamos la cadena para saber los tokens
      expresion = expresion.replaceAll("\\(","\\$\\$\\$\\(\\$\\$\\$");
      expresion = expresion.replaceAll("\\)","\\$\\$\\$\\)\\$\\$\\$");
      StringTokenizer token = new StringTokenizer(expresion,"$$$");
      String strFinal = "";
      // esCond is true when the next plain token should be a condition name, and false right after
      // one, when the next plain token is taken as the operator. esNO and esValor keep a 'NO' or
      // 'VAL' marker until the following condition uses it.
      boolean esCond = true;
      boolean esNO = false;
      boolean esValor = false;
      String aux = null;
      while (token.hasMoreElements()) {

        aux = token.nextToken();

        if(aux.equals("(") || aux.equals(")")){//es un parentesis
          strFinal += aux;
        }
        else if(aux.equalsIgnoreCase("NO")) {
          // 'NO' emits ' 0 ' and the condition after it emits ' = n', together ' 0  = n'. That is
          // true exactly when the condition failed (n = 0).
          strFinal += " 0 ";
          esNO = true;
        }
        else if(aux.equalsIgnoreCase("VAL")){
          // 'VAL' emits nothing itself. It makes the next condition contribute its raw result
          // string instead of a 1/0 comparison, so the expression can compare that value with the
          // text that follows.
          esValor = true;
        }
        else {
          // A plain token after a condition is appended unchanged and sets esCond again. In the
          // example, ' Y ' is copied as is and becomes ' AND ' at the end.
          if(!esCond) {
            strFinal += aux;
            esCond = true;
          }
          else {//es una condicion
            String valorCondicion = null;
            int n = 0;
            // Receives the raw result string from the Impl call. It keeps its initial value when
            // the name matched no row or the condition has V_TIPO 'W', because the Impl methods
            // set it only after running a function.
            TpoString valor = new TpoString();
            // Any tipoCond other than 'T', 'D' or 'O' skips evaluation. n then stays 0, which the
            // mapping below turns into 1, so the condition counts as satisfied.
            if(tipoCond.equalsIgnoreCase("T")){
                // Passing the token as nombreCond switches the Impl to name mode. It looks the
                // condition up by C_NOMBRE, adds no message, and returns -1 only for a result of 0
                // on a V_TIPO 'C' condition. Here idTransidDocu holds the transition key.
                n = this.evaluarCondAccTransImpl(idCond,aux,exef,idExp, idTransidDocu, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, valor, formatoFecha, strUsuario,apiUI);
            }else if(tipoCond.equalsIgnoreCase("D")){
                // For documents, idTransidDocu is the document key, and the extra id is forwarded
                // as idTipDoc, which is used when the named condition has L_PARAM_REF_TIPDOC =
                // 'S'.
                n = this.evaluarCondAccDocuImpl(idCond,idBlqidTipDoc, aux,exef,idExp, idTransidDocu, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, valor,tipoAcceso, formatoFecha, strUsuario,apiUI);
            }else if(tipoCond.equalsIgnoreCase("O")){
                // For blocks, the same extra slot carries the block id, which
                // evaluarCondAccOtrasTareasImpl passes on when L_PARAM_REF_TIPDOC = 'S'.
                n = this.evaluarCondAccOtrasTareasImpl(idCond,idBlqidTipDoc,aux,exef,idExp, idTransidDocu, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, valor, tipoAcceso, formatoFecha, strUsuario,apiUI);
            }
            valorCondicion = valor.getStrVal();

            // Converts the Impl's -1/0 convention into truth values: -1 (failed) becomes 0 and 0
            // (not failed) becomes 1. In the example, if A returns 0 and B returns -1, the pieces
            // are ' 1 = 1' and ' 0  = 0'.
            if(n == -1)
              n = 0;
            else if(n==0)
              n = 1;
            if(esValor){
                // Numeric values are inlined bare. Anything else is wrapped in single quotes with
                // embedded quotes doubled, so a value ab'c becomes 'ab''c' and stays one SQL
                // string literal.
                strFinal += (TrUtil.esNumerico(valorCondicion))?valorCondicion:"'"+String.valueOf(valorCondicion).replace("'", "''") + "'";
            }
            else if(esNO)
              strFinal += " = " + n ;
            else
              strFinal += " 1 = " + n;
            // Clearing all three flags after each condition limits 'NO' and 'VAL' to the single
            // condition that follows them.
            esCond = false;
            esNO = false;
            esValor = false;
          }
        }
      }
      // Only ' Y ' and ' O ' with one space on each side are replaced. An operator written without
      // those spaces, or touching a parenthesis, reaches the database as written. The example ends
      // as '( 1 = 1) AND ( 0  = 0)', which is true, so 1 is returned.
      strFinal = strFinal.replaceAll(" Y ", " AND ");
      strFinal = strFinal.replaceAll(" O ", " OR ");
      log.debug("evaluarExpresionCompleja: "+ strFinal);
      // tipoAcceso 1 sends the predicate to evaluarExpresionComplejaOracle and 3 to
      // evaluarExpresionComplejaPostgresql. Any other value runs nothing, and the expression
      // counts as 0, not satisfied.
      if (tipoAcceso == 1)
          resultado = evaluarExpresionComplejaOracle(strFinal);
      else if (tipoAcceso == 3)
          resultado = evaluarExpresionComplejaPostgresql(strFinal);
      return resultado;
    }
    /**
     * Evalúa la expresión en Oracle.
     * @param str expresión SQL a comprobar
     * @return 1 si la expresión se cumple, 0 en otro caso
     */
    protected int evaluarExpresionComplejaOracle(String str)
        throws TrException {
      
        if (conexion == null) throw new TrException("Se ha perdido la conexión");
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int resultado = 0;        
        
        try {
            Connection conn = conexion.getConexion();
            
            log.debug("Ejecutamos expresión compleja: "+"SELECT 1 FROM DUAL WHERE "+str);
            
            // The predicate becomes the whole WHERE clause of a one-row query on DUAL, so it must
            // be a complete boolean expression. An unbalanced parenthesis or an unknown operator
            // raises SQLException, which is logged and wrapped in TrException.
            pstmt = conn.prepareStatement("SELECT 1 FROM DUAL WHERE "+str);            
            rs = pstmt.executeQuery();
            
            // A returned row means the predicate was true. A false or NULL predicate filters out
            // the single DUAL row and leaves 0.
            if (rs.next())
                resultado = 1;

            rs.close();
            pstmt.close();                
        } 
        catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
            
       return resultado;
    }
    /**
     * Evalúa la expresión en PostgreSQL.
     * @param str expresión SQL a comprobar
     * @return 1 si la expresión se cumple, 0 en otro caso
     */
    protected int evaluarExpresionComplejaPostgresql(String str)
        throws TrException {
      
        if (conexion == null) throw new TrException("Se ha perdido la conexión");
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int resultado = 0;        
        
        try {
            Connection conn = conexion.getConexion();
            
            log.debug("Ejecutamos expresión compleja: "+"SELECT 1 WHERE "+str);
            
            // PostgreSQL accepts SELECT without FROM, which yields one row before the WHERE
            // filter, so the same 1/0 rule applies as in the DUAL variant.
            pstmt = conn.prepareStatement("SELECT 1 WHERE "+str);            
            rs = pstmt.executeQuery();
            
            if (rs.next())
                resultado = 1;

            rs.close();
            pstmt.close();                
        } 
        catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
            
       return resultado;
    }
    /**
     * Evaluates one simple condition in one of two modes. With nombreCond null it runs in link
     * mode: the link is read through TR_CONDACC_X_TRANSICIONES by idCond with the caller's
     * filters, a message object is built and added, and -1 requires L_OBLIGATORIA = 'S'. With a
     * name it runs in name mode, used from expressions: only TR_CONDICIONES_ACCIONES is read by
     * C_NOMBRE, nothing is added, and any V_TIPO 'C' result of 0 gives -1. In both modes the
     * result string is copied into valorCondicion when one is given.
     */
    public int evaluarCondAccTransImpl(BigDecimal idCond, String nombreCond, BigDecimal exef, TpoPK idExp, TpoPK idTrans,TpoPK idTipEvol,
                                            Timestamp fecha, TpoPK idFase, ArrayList datosMsjCondAcc,
                                           String tipo, String comprobar,TpoString valorCondicion,String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int esObligatoria = 0;
        // paramFunc collects the argument list as SQL text for the database-function path, and
        // lstParam collects typed ParametroMetodo objects for the Java path. Only one of them is
        // filled, depending on V_IMPLEMENTACION.
        String paramFunc = "";
        ArrayList lstParam = new ArrayList();
        String sNombCondAcc = null;
        try {
            Connection conn = conexion.getConexion();

            if(nombreCond == null){
            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CT.T_MENSAJE_NO_OK, CT.T_MENSAJE_OK, CT.V_MOSTRAR_MSJ, CT.L_OBLIGATORIA, CA.V_TIPO, "+
                                          "CA.L_PARAM_REF_EXP, CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, CA.L_PARAM_REF_EXPXFAS,"+
                                          "CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA ,CA.L_PARAM_USUARIO, CA.L_PARAM_REF_FASE, CA.L_PARAM_REF_TIPDOC, "+
                                          "CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.T_PAQUETE, CA.T_NOMB_FUNCION, CA.T_EXPRESION "+
                                          "FROM TR_CONDICIONES_ACCIONES CA, TR_CONDACC_X_TRANSICIONES CT "+
                                          "WHERE CT.COAC_X_COAC = CA.X_COAC "+
                                          "AND CT.TXTE_X_TIEV = ? "+
                                          "AND CT.TXTE_X_TRAN = ? "+
                                          "AND CT.L_VALIDA='S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CT.V_COMPROBAR IN ('T','A') AND ? = 'T') OR "+
                                          "(CT.V_COMPROBAR IN ('D','A') AND ? = 'D') OR "+
                                          "(CT.V_COMPROBAR IN ('T','D','A') AND ? = 'A') OR "+
                                          "(CT.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "AND CA.X_COAC = ? "+
                                          "ORDER BY CA.V_TIPO DESC");
                   int indice = 1;
                   // Link mode dereferences idTipEvol and idTrans directly. From
                   // evaluarCondAccTrans both have values, because a row only matched there with
                   // non-null binds for both keys.
                   pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
                   pstmt.setBigDecimal(indice++,idTrans.getPkVal());
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setBigDecimal(indice++,idCond);
            }else{
                // Name mode reads the condition alone, so T_MENSAJE_*, V_MOSTRAR_MSJ and
                // L_OBLIGATORIA are absent from this result. Every read of those columns below is
                // guarded by nombreCond == null. If several rows share the name, only the first
                // returned row is used.
                pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, "+
                                              "CA.V_TIPO, CA.L_PARAM_REF_EXP, CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, "+
                                              "CA.L_PARAM_REF_EXPXFAS, CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA ,CA.L_PARAM_USUARIO, "+
                                              "CA.L_PARAM_REF_FASE, CA.L_PARAM_REF_TIPDOC, CA.V_IMPLEMENTACION, CA.V_COMPLEJA, "+
                                              "CA.T_PAQUETE, CA.T_NOMB_FUNCION "+
                                              "FROM TR_CONDICIONES_ACCIONES CA "+
                                              "WHERE CA.C_NOMBRE = ? ");
                pstmt.setString(1,nombreCond);
            }
            rs = pstmt.executeQuery();

            // With no row, nothing is evaluated or added and 0 is returned. In name mode,
            // evaluarExpresionCompleja maps that 0 to 1, so an unmatched name counts as satisfied.
            if(rs.next()) {
                TrMensajeCondicionAccion datMsjCondAcc = null;
                if(nombreCond == null){
                    datMsjCondAcc = new TrMensajeCondicionAccion();
                    datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
                    datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                    // sNombCondAcc goes to ejecutarClaseJava in both modes. It comes from the row
                    // in link mode and from the expression token in name mode.
                    sNombCondAcc = rs.getString("C_NOMBRE");
                }else{
                    sNombCondAcc = nombreCond;
                }


                // Only V_IMPLEMENTACION 'F', in either case, takes the database-function path.
                // Every other value goes through ejecutarClaseJava.
                String implementacion = rs.getString("V_IMPLEMENTACION");
                boolean plsql = false;
                if(implementacion.equalsIgnoreCase("F"))
                    plsql = true;

                // V_TIPO 'W' skips argument building and execution entirely. In link mode the
                // object still gets T_MENSAJE_OK, and no -1 is possible.
                if(!rs.getString("V_TIPO").equals("W")){
                    // Arguments are appended in a fixed order, EXP, TRAN, DOCPER, EXPXFAS, TIPEVO,
                    // FECHA, USUARIO, FASE, TIPDOC, one for each flag equal to 'S'. The called
                    // function or method must therefore take exactly the enabled arguments in this
                    // order. idExp is always first, which is why this branch assigns paramFunc
                    // instead of appending after a comma.
                    if(rs.getString("L_PARAM_REF_EXP").equals("S")){
                        // A missing idExp is replaced by an empty TpoPK, so the test below sees a
                        // null value rather than a null reference.
                        if(idExp == null)
                            idExp = new TpoPK();
                        if(plsql){
                            if(idExp.getPkVal() == null)
                                paramFunc = "NULL";
                            else
                                paramFunc = idExp.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            if(idExp != null && idExp.getPkVal() != null)
                                param.setValor(idExp.getPkVal());
                            else
                                param.setValor(null);
                            lstParam.add(param);
                        }
                    }

                    if(rs.getString("L_PARAM_REF_TRAN").equals("S")){
                        if(idTrans == null)
                            idTrans = new TpoPK();
                        if(plsql){
                          // A comma is inserted only when an earlier argument exists. Example:
                          // with EXP, TRAN and USUARIO set, both keys without value and user ab'c,
                          // paramFunc grows from NULL to NULL,NULL to NULL,NULL,'ab''c'.
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idTrans.getPkVal() == null)
                                paramFunc += "NULL";
                            else
                                paramFunc += idTrans.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idTrans.getPkVal());
                            lstParam.add(param);
                        }
                    }

                    // A transition has no document, so a DOCPER argument is always NULL or a null
                    // BigDecimal, present only to keep its position in the list.
                    if(rs.getString("L_PARAM_REF_DOCPER").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                            paramFunc += ",";
                          paramFunc += "NULL";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(null);
                            lstParam.add(param);
                        }
                    }

                    // exef comes from the caller or from the entry method's MAX(X_EXEF) lookup.
                    // When it is null, the function gets NULL and the Java method gets a null
                    // BigDecimal.
                    if(rs.getString("L_PARAM_REF_EXPXFAS").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(exef == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += exef.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(exef);
                            lstParam.add(param);
                        }
                    }

                    if(rs.getString("L_PARAM_REF_TIPEVO").equals("S")){
                        if(idTipEvol == null)
                            idTipEvol = new TpoPK();
                        if(plsql){
                          if(!paramFunc.equals(""))
                            paramFunc += ",";
                          if(idTipEvol.getPkVal() == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += idTipEvol.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idTipEvol.getPkVal());
                            lstParam.add(param);
                        }
                    }

                    // The date is formatted with TrUtil.obtenerFechaUtil using formatoFecha and
                    // wrapped in TO_DATE with that same mask, so the text and the mask agree.
                    // formatoFecha must therefore be a mask that the database's TO_DATE accepts.
                    // The Java path passes the Timestamp itself.
                    if(rs.getString("L_PARAM_FECHA").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                            paramFunc += ",";
                          if(fecha == null)
                            paramFunc += "NULL";
                          else
                            paramFunc += "TO_DATE('"+TrUtil.obtenerFechaUtil(fecha,formatoFecha)+"','"+formatoFecha+"')";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.sql.Timestamp");
                            param.setValor(fecha);
                            lstParam.add(param);
                        }
                    }

                    if(rs.getString("L_PARAM_USUARIO").equals("S")){
                      if(plsql){
                        if(!paramFunc.equals(""))
                            paramFunc += ",";
                        // The user name is inlined as a quoted literal with single quotes doubled,
                        // so a name containing a quote stays one literal.
                        if(strUsuario == null)
                          paramFunc += "NULL";
                        else
                          paramFunc += "'"+strUsuario.replace("'", "''")+"'";
                      }else{
                          ParametroMetodo param = new ParametroMetodo();
                          param.setTipoParametro("java.lang.String");
                          param.setValor(strUsuario);
                          lstParam.add(param);
                        }
                    }

                    // The phase text here comes from getPkVal() directly. When called from
                    // evaluarCondAccTrans, it is the phase the caller passed or the transition's
                    // FASE_X_FASE_INI.
                    if(rs.getString("L_PARAM_REF_FASE").equals("S")){
                        if(idFase == null)
                            idFase = new TpoPK();

                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idFase.getPkVal() == null)
                                paramFunc += "NULL";
                          else
                                paramFunc += idFase.getPkVal();
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idFase.getPkVal());
                            lstParam.add(param);
                        }
                    }

                    // A transition has no document type, so TIPDOC always contributes NULL or a
                    // null BigDecimal.
                    if(rs.getString("L_PARAM_REF_TIPDOC").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                            paramFunc += ",";
                          paramFunc += "NULL";
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(null);
                            lstParam.add(param);
                        }
                    }

                    String valor = null;
                    if(plsql){
                      String ejecutar = null;
                      String paquete = rs.getString("T_PAQUETE");
                      String funcion = rs.getString("T_NOMB_FUNCION");
                      // The function to call is T_NOMB_FUNCION, prefixed by 'T_PAQUETE.' when a
                      // package is set, or C_NOMBRE itself when no function name is stored.
                      // Example: package P, function F and arguments NULL,NULL give the text
                      // P.F(NULL,NULL).
                      if(funcion  == null)
                          ejecutar = rs.getString("C_NOMBRE");
                      else
                        ejecutar = ((paquete == null)?"":(paquete+"."))+funcion;

                      TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                      // The call text goes to TrReflexionDAO.tramitadorDDL with 'F' as the second
                      // argument, and its return value is taken as the condition's result string.
                      valor= reflexDAO.tramitadorDDL(ejecutar+"("+paramFunc+")","F");
                      if(valorCondicion != null)
                          valorCondicion.setStrVal(valor);
                    }else{
                        // With no flag set, the Java path passes a null array rather than an empty
                        // one. T_PAQUETE and T_NOMB_FUNCION are the first two arguments of
                        // ejecutarClaseJava, which also receives apiUI, the condition name and
                        // idTipEvol.
                        ParametroMetodo[] paramMetodo = null;
                        if(lstParam.size()>0){
                            paramMetodo = new ParametroMetodo[lstParam.size()];
                            paramMetodo = (ParametroMetodo[])lstParam.toArray(paramMetodo);
                        }
                        String packYFunc = rs.getString("T_PAQUETE");
                        String metodo = rs.getString("T_NOMB_FUNCION");
                        TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                        Object objValor = reflexDAO.ejecutarClaseJava(packYFunc,metodo,paramMetodo,apiUI,sNombCondAcc,idTipEvol);
                        // A returned object is reduced to its toString() text, so both paths
                        // produce the same kind of result.
                        if(objValor != null)
                            valor = objValor.toString();
                        if(valorCondicion != null)
                            valorCondicion.setStrVal(valor);
                    }
                    int temp = 0;
                    // Only a single-digit string is parsed. '1' gives 1 and '2' gives 2, while
                    // '10', 'true' or null give 0. A value of 2 is neither a failure nor a
                    // success, so no message and no -1 follow from it.
                    if(valor != null && valor.length()==1 && Character.isDigit(valor.charAt(0)))
                      temp = Integer.parseInt(valor);
                    // Link mode applies L_OBLIGATORIA and V_MOSTRAR_MSJ with the same rules as
                    // evaluarCondicionComplejaTrans. Name mode ignores L_OBLIGATORIA and reports
                    // -1 for any V_TIPO 'C' result of 0, which evaluarExpresionCompleja turns into
                    // 0 inside the predicate.
                    if(nombreCond == null){
                        if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                            esObligatoria = -1;
                        String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                        if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                        else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                    }else if(temp == 0 && rs.getString("V_TIPO").equals("C"))
                        esObligatoria = -1;
                }else if(nombreCond == null)
                    datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                // Only link mode adds a message. Name-mode evaluations inside an expression leave
                // the list to the complex method that owns the expression.
                if(nombreCond == null){
                    datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
                    datosMsjCondAcc.add(datMsjCondAcc);
                }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Entry point for a TR_DOCUMENTOS_PERMITIDOS row (idDocPer). It takes the phase from the
     * X_DOPE row and, when idExp has a value, finds the newest open TR_EXPEDIENTES_EN_FASE row. It
     * then evaluates every valid link in TR_CONDACC_X_DOCPERTIPEVOS whose document type and phase
     * equal that row's. Unlike the transition entry, the phase and exef are always looked up
     * rather than taken from the caller. Returns -1 if any evaluated link reported a mandatory
     * failure, 0 otherwise.
     */
    public int evaluarCondAccDocu(TpoPK idExp, TpoPK idDocPer,TpoPK idTipEvol,
                                   Timestamp fecha,
                                   ArrayList datosMsjCondAcc, String tipo, String comprobar, int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal exef = null;
        BigDecimal fase = null;
        int esObligatoria = 0;

        // As in the transition entry, the callees always receive a date, so L_PARAM_FECHA
        // conditions never get NULL from this path.
        if(fecha == null)
            fecha = new Timestamp(System.currentTimeMillis());

        try {
            Connection conn = conexion.getConexion();

            //Primero averiguamos la fase en la que se encuentra el expediente
            pstmt = conn.prepareStatement("SELECT FASE_X_FASE FROM TR_DOCUMENTOS_PERMITIDOS WHERE X_DOPE = ?");
            // If idDocPer is null or has no row, fase stays null. The exef query then compares
            // FASE_X_FASE with NULL, matches nothing and leaves exef null.
            pstmt.setBigDecimal(1,(idDocPer!=null)?idDocPer.getPkVal():null);
            rs = pstmt.executeQuery();
            if(rs.next()) {
                fase = rs.getBigDecimal(1);
            }
            rs.close();
            pstmt.close();

            //Ahora si estamos en un expediente, tenemos que averiguar su tpo_expediente_en_fase
            if(idExp != null && idExp.getPkVal() != null){
                //mirar cual es el tpo_expediente_en_fase posterior (tipo evolución actual)
              pstmt = conn.prepareStatement("SELECT MAX(X_EXEF) as X_EXEF FROM TR_EXPEDIENTES_EN_FASE WHERE EXPE_X_EXPE = ? AND F_SALIDA IS NULL AND FASE_X_FASE = ? AND TIEV_X_TIEV = ? ");
              // The same newest-open-row rule as for transitions applies: MAX over the rows with
              // F_SALIDA null returns one row even when none match, and then exef is null.
              int indice = 1;
              pstmt.setBigDecimal(indice++,idExp.getPkVal());
              pstmt.setBigDecimal(indice++,fase);
              pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
              rs = pstmt.executeQuery();
              if(rs.next()) {
                  exef = rs.getBigDecimal(1);
              }
              rs.close();
              pstmt.close();
            }

            pstmt = conn.prepareStatement("SELECT CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.X_COAC FROM TR_CONDICIONES_ACCIONES CA, TR_DOCUMENTOS_PERMITIDOS DP, TR_CONDACC_X_DOCPERTIPEVOS CD "+
                                          "WHERE CD.COAC_X_COAC=CA.X_COAC "+
                                          "AND DP.TIDO_X_TIDO = CD.DXTE_X_TIDO "+
                                          "AND DP.FASE_X_FASE = CD.DXTE_X_FASE "+
                                          "AND CD.DXTE_X_TIEV = ? "+
                                          "AND DP.X_DOPE = ? "+
                                          "AND CD.L_VALIDA = 'S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CD.V_COMPROBAR IN ('G','T') AND ? = 'G') OR "+
                                          "(CD.V_COMPROBAR IN ('I','T') AND ? = 'I') OR "+
                                          "(CD.V_COMPROBAR IN ('G','I','T') AND ? = 'T') OR "+
                                          "(CD.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "ORDER BY CA.V_TIPO DESC");
            // Eight binds in textual order: evolution type, document key, tipo twice, then
            // comprobar four times.
            int indice = 1;
            pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
            pstmt.setBigDecimal(indice++,(idDocPer!=null)?idDocPer.getPkVal():null);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            rs = pstmt.executeQuery();
            while(rs.next()){
              String compleja = rs.getString("V_COMPLEJA");
              BigDecimal idCond = rs.getBigDecimal("X_COAC");
              if(compleja.equals("S")) {//Condición compleja
                // Each call gets a new TpoPK wrapping the looked-up phase, possibly wrapping null.
                // The callee dereferences idDocPer and idTipEvol, which both have values here
                // because they were bound as keys of a matching row.
                int n = this.evaluarCondicionComplejaDocu(idCond,exef,idExp, idDocPer, idTipEvol, fecha, new TpoPK(fase), datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
              else {//Condición simple
                // Link mode with idTipDoc null: the Impl takes the document type from the X_TIDO
                // column of its own row instead.
                int n = evaluarCondAccDocuImpl(idCond,null,null,exef,idExp, idDocPer, idTipEvol, fecha, new TpoPK(fase), datosMsjCondAcc, tipo, comprobar,null, tipoAcceso, formatoFecha,strUsuario,apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Document counterpart of evaluarCondAccTransImpl, with the same two modes, argument order,
     * execution paths and result rules. The differences: TRAN is always NULL, DOCPER carries
     * idDocPer, and TIPDOC carries the document type, read from DP.TIDO_X_TIDO in link mode or
     * taken from idTipDoc in name mode.
     */
    public int evaluarCondAccDocuImpl(BigDecimal idCond,BigDecimal idTipDoc, String nombreCond,
                                         BigDecimal exef, TpoPK idExp, TpoPK idDocPer,TpoPK idTipEvol,
                                         Timestamp fecha, TpoPK idFase, ArrayList datosMsjCondAcc,
                                           String tipo, String comprobar,TpoString valorCondicion, int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String paramFunc = "";
        int esObligatoria = 0;
        ArrayList lstParam = new ArrayList();
        String sNombCondAcc = null;
        try {
            Connection conn = conexion.getConexion();

            if(nombreCond == null){
            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CD.T_MENSAJE_NO_OK, CD.T_MENSAJE_OK, CD.V_MOSTRAR_MSJ, CD.L_OBLIGATORIA, CA.V_TIPO, "+
                                          "CA.L_PARAM_REF_EXP, CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, CA.L_PARAM_REF_EXPXFAS, CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA, CA.L_PARAM_USUARIO, CA.L_PARAM_REF_FASE, CA.L_PARAM_REF_TIPDOC, "+
                                          "CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.T_PAQUETE, CA.T_NOMB_FUNCION, CA.T_EXPRESION, DP.TIDO_X_TIDO as X_TIDO "+
                                          "FROM TR_CONDICIONES_ACCIONES CA, TR_DOCUMENTOS_PERMITIDOS DP, TR_CONDACC_X_DOCPERTIPEVOS CD "+
                                          "WHERE CD.COAC_X_COAC=CA.X_COAC "+
                                          "AND DP.TIDO_X_TIDO = CD.DXTE_X_TIDO "+
                                          "AND DP.FASE_X_FASE = CD.DXTE_X_FASE "+
                                          "AND CD.DXTE_X_TIEV = ? "+
                                          "AND DP.X_DOPE = ? "+
                                          "AND CD.L_VALIDA = 'S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CD.V_COMPROBAR IN ('G','T') AND ? = 'G') OR "+
                                          "(CD.V_COMPROBAR IN ('I','T') AND ? = 'I') OR "+
                                          "(CD.V_COMPROBAR IN ('G','I','T') AND ? = 'T') OR "+
                                          "(CD.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "AND CA.X_COAC = ? "+
                                          "ORDER BY CA.V_TIPO DESC");
                   int indice = 1;
                   pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
                   // Link mode needs non-null idTipEvol and idDocPer. That holds when called from
                   // evaluarCondAccDocu, because those keys had to match a row there.
                   pstmt.setBigDecimal(indice++,idDocPer.getPkVal());
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setBigDecimal(indice++,idCond);
            }else{
                // Name mode reads the condition alone, so X_TIDO and the link columns are missing
                // from this result. The TIPDOC branch below uses idTipDoc instead, and the
                // link-only columns are read only when nombreCond is null.
                pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CA.V_TIPO, "+
                                              "CA.L_PARAM_REF_EXP, CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, "+
                                              "CA.L_PARAM_REF_EXPXFAS, CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA ,CA.L_PARAM_USUARIO, "+
                                              "CA.L_PARAM_REF_FASE, CA.L_PARAM_REF_TIPDOC, CA.V_IMPLEMENTACION, CA.V_COMPLEJA, "+
                                              "CA.T_PAQUETE, CA.T_NOMB_FUNCION "+
                                              "FROM TR_CONDICIONES_ACCIONES CA "+
                                              "WHERE CA.C_NOMBRE = ? ");
                pstmt.setString(1,nombreCond);
            }
            rs = pstmt.executeQuery();

            if(rs.next()) {
                TrMensajeCondicionAccion datMsjCondAcc = null;
                if(nombreCond == null){
                    datMsjCondAcc = new TrMensajeCondicionAccion();
                    datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
                    datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                    sNombCondAcc = rs.getString("C_NOMBRE");
                }else
                    sNombCondAcc = nombreCond;


                String implementacion = rs.getString("V_IMPLEMENTACION");
                boolean plsql = false;
                if(implementacion.equalsIgnoreCase("F"))
                    plsql = true;

                if(!rs.getString("V_TIPO").equals("W")){
                    if(rs.getString("L_PARAM_REF_EXP").equals("S")){
                        if(idExp == null)
                            idExp = new TpoPK();
                        if(plsql){
                            if(idExp.getPkVal() == null)
                                paramFunc = "NULL";
                            else
                                paramFunc = idExp.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idExp.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    // A document has no transition in this family, so a TRAN argument is always
                    // NULL, present only to hold its position.
                    if(rs.getString("L_PARAM_REF_TRAN").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                            paramFunc += "NULL";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(null);
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_DOCPER").equals("S")){
                        if(idDocPer == null)
                            idDocPer = new TpoPK();
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          // The database-function text appends the TpoPK object itself through
                          // string concatenation, which uses its toString(), while the Java path
                          // passes its BigDecimal value.
                          if(idDocPer.getPkVal() == null)
                                paramFunc += "NULL";
                          else
                                paramFunc += idDocPer;
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idDocPer.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_EXPXFAS").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(exef == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += exef.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            if(exef == null)
                                param.setValor(null);
                            else
                                param.setValor(exef);
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_TIPEVO").equals("S")){
                        if(idTipEvol == null)
                            idTipEvol = new TpoPK();
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idTipEvol.getPkVal() == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += idTipEvol.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idTipEvol.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_FECHA").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(fecha == null)
                              paramFunc += "NULL";
                          else
                              paramFunc += "TO_DATE('"+TrUtil.obtenerFechaUtil(fecha,formatoFecha)+"','"+formatoFecha+"')";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.sql.Timestamp");
                            param.setValor(fecha);
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_USUARIO").equals("S")){
                          if(plsql){
                            if(!paramFunc.equals(""))
                                paramFunc += ",";
                            if(strUsuario == null)
                              paramFunc += "NULL";
                            else
                              paramFunc += "'"+strUsuario.replace("'", "''")+"'";
                          }else{
                              ParametroMetodo param = new ParametroMetodo();
                              param.setTipoParametro("java.lang.String");
                              param.setValor(strUsuario);
                              lstParam.add(param);
                            }
                    }
                    if(rs.getString("L_PARAM_REF_FASE").equals("S")){
                        if(idFase == null)
                            idFase = new TpoPK();

                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idFase.getPkVal() == null)
                                paramFunc += "NULL";
                          else
                                paramFunc += idFase.toString();
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idFase.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    // The document type comes from the link row's X_TIDO in link mode. In name
                    // mode it comes from idTipDoc, which evaluarCondicionComplejaDocu fills from
                    // that same column.
                    if(rs.getString("L_PARAM_REF_TIPDOC").equals("S")){
                        BigDecimal tipDoc = null;
                        if(nombreCond == null)
                            tipDoc = rs.getBigDecimal("X_TIDO");
                        else
                            tipDoc = idTipDoc;

                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(tipDoc == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += tipDoc.toString();
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(tipDoc);
                            lstParam.add(param);
                        }
                    }

                    String valor = null;
                    if(plsql){
                      String ejecutar = null;
                      String paquete = rs.getString("T_PAQUETE");
                      String funcion = rs.getString("T_NOMB_FUNCION");
                      if(funcion  == null)
                          ejecutar = rs.getString("C_NOMBRE");
                      else
                        ejecutar = ((paquete == null)?"":(paquete+"."))+funcion;

                      TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                      // The call text is built as in the transition Impl. The result string is
                      // also stored in valorCondicion so that 'VAL' in an expression can inline
                      // it.
                      valor= reflexDAO.tramitadorDDL(ejecutar+"("+paramFunc+")","F");
                      if(valorCondicion != null)
                          valorCondicion.setStrVal(valor);
                    }else{
                        ParametroMetodo[] paramMetodo = null;
                        if(lstParam.size()>0){
                            paramMetodo = new ParametroMetodo[lstParam.size()];
                            paramMetodo = (ParametroMetodo[])lstParam.toArray(paramMetodo);
                        }
                        String packYFunc = rs.getString("T_PAQUETE");
                        String metodo = rs.getString("T_NOMB_FUNCION");
                        TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                        Object objValor = reflexDAO.ejecutarClaseJava(packYFunc,metodo,paramMetodo,apiUI,sNombCondAcc,idTipEvol);
                        if(objValor != null)
                            valor = objValor.toString();
                        if(valorCondicion != null)
                            valorCondicion.setStrVal(valor);
                    }
                    int temp = 0;
                    // Same single-digit rule as in evaluarCondAccTransImpl: only one digit
                    // character is parsed, and anything else means 0.
                    if(valor != null && valor.length()==1 && Character.isDigit(valor.charAt(0)))
                      temp = Integer.parseInt(valor);
                    if(nombreCond == null){
                        if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                            esObligatoria = -1;
                        String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                        if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                        else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                    }else if(temp == 0 && rs.getString("V_TIPO").equals("C"))
                        esObligatoria = -1;
                }else if(nombreCond == null)
                    datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                if(nombreCond == null){
                    datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
                    datosMsjCondAcc.add(datMsjCondAcc);
                }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Document counterpart of evaluarCondicionComplejaTrans. It re-reads the link by idCond,
     * evaluates T_EXPRESION in mode 'D', and adds one message object under the same mandatory and
     * message rules. The link's X_TIDO is forwarded so that named conditions with
     * L_PARAM_REF_TIPDOC get the document type. idCond is passed on as null because name mode does
     * not read it.
     */
    public int evaluarCondicionComplejaDocu(BigDecimal idCond, BigDecimal exef, TpoPK idExp, TpoPK idDocPer,TpoPK idTipEvol,
    Timestamp fecha, TpoPK idFase, ArrayList datosMsjCondAcc,
                                         String tipo, String comprobar,int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int esObligatoria = 0;

        try {
            Connection conn = conexion.getConexion();

            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CD.T_MENSAJE_NO_OK, CD.T_MENSAJE_OK, CD.V_MOSTRAR_MSJ, CD.L_OBLIGATORIA, CA.V_TIPO, CA.T_EXPRESION ,DP.TIDO_X_TIDO as X_TIDO FROM TR_CONDICIONES_ACCIONES CA, TR_DOCUMENTOS_PERMITIDOS DP, TR_CONDACC_X_DOCPERTIPEVOS CD "+
                                          "WHERE CD.COAC_X_COAC=CA.X_COAC "+
                                          "AND DP.TIDO_X_TIDO = CD.DXTE_X_TIDO "+
                                          "AND DP.FASE_X_FASE = CD.DXTE_X_FASE "+
                                          "AND CD.DXTE_X_TIEV = ? "+
                                          "AND DP.X_DOPE = ? "+
                                          "AND CD.L_VALIDA = 'S' "+
                                          "AND ((CA.V_TIPO = ?) OR (? IS NULL)) "+
                                          "AND ((CD.V_COMPROBAR IN ('G','T') AND ? = 'G') OR "+
                                          "(CD.V_COMPROBAR IN ('I','T') AND ? = 'I') OR "+
                                          "(CD.V_COMPROBAR IN ('G','I','T') AND ? = 'T') OR "+
                                          "(CD.V_COMPROBAR = 'V' AND ? = 'V')) "+
                                          "AND CA.X_COAC = ? "+
                                          "ORDER BY CA.V_TIPO DESC");
            int indice = 1;
            pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
            pstmt.setBigDecimal(indice++,idDocPer.getPkVal());
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setString(indice++,comprobar);
            pstmt.setBigDecimal(indice++,idCond);
            rs = pstmt.executeQuery();
            if(rs.next()) {
              TrMensajeCondicionAccion datMsjCondAcc = new TrMensajeCondicionAccion();
              datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
              datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
              if(!rs.getString("V_TIPO").equals("W")){
                  String expresion = rs.getString("T_EXPRESION");
                  BigDecimal idTipDoc = rs.getBigDecimal("X_TIDO");
                  // X_TIDO travels in the idBlqidTipDoc slot and reaches evaluarCondAccDocuImpl as
                  // idTipDoc for each named condition.
                  int temp = evaluarExpresionCompleja(null,idTipDoc,"D",expresion,exef,idExp, idDocPer, idTipEvol, fecha, idFase, datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                  if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                      esObligatoria = -1;
                  String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                  if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                  else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              }
              else
                   datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
              datosMsjCondAcc.add(datMsjCondAcc);
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Entry point for a TR_BLOQUES_PERMITIDOS row (idTarea). It resolves the block's phase and the
     * newest open TR_EXPEDIENTES_EN_FASE row as the document entry does, then evaluates the valid
     * links in TR_CONDACC_X_BLOQPERTIPEVOS. Here comprobar must equal V_COMPROBAR exactly, and no
     * letter matches several values. Complex links receive the phase as a BigDecimal, simple ones
     * as a new TpoPK.
     */
    public int evaluarCondAccOtrasTareas(TpoPK idExp, TpoPK idTarea,TpoPK idTipEvol,
                                   Timestamp fecha,
                                   ArrayList datosMsjCondAcc, String tipo, String comprobar, int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        BigDecimal exef = null;
        BigDecimal fase = null;
        int esObligatoria = 0;

        if(fecha == null)
            fecha = new Timestamp(System.currentTimeMillis());

        try {
            Connection conn = conexion.getConexion();

            //Primero averiguamos la fase en la que se encuentra el expediente
            pstmt = conn.prepareStatement("SELECT FASE_X_FASE FROM TR_BLOQUES_PERMITIDOS WHERE X_BLPE = ? ");
            // A null idTarea or a missing row leaves fase null, and the exef lookup below then
            // matches nothing.
            pstmt.setBigDecimal(1,(idTarea!=null)?idTarea.getPkVal():null);
            rs = pstmt.executeQuery();
            if(rs.next()) {
                fase = rs.getBigDecimal(1);
            }
            rs.close();
            pstmt.close();

            //Ahora si estamos en un expediente, tenemos que averiguar su tpo_expediente_en_fase
            if(idExp != null && idExp.getPkVal() != null){
                //mirar cual es el tpo_expediente_en_fase posterior (tipo evolución actual)
              pstmt = conn.prepareStatement("SELECT MAX(X_EXEF) as M  FROM TR_EXPEDIENTES_EN_FASE "+
                                            " WHERE EXPE_X_EXPE = ? "+
                                            " AND F_SALIDA IS NULL "+
                                            " AND FASE_X_FASE = ? "+
                                            " AND TIEV_X_TIEV = ? ");
              // The aggregate is aliased M and read by that label below. It is null when no open
              // row matches.
              int indice = 1;
              pstmt.setBigDecimal(indice++,idExp.getPkVal());
              pstmt.setBigDecimal(indice++,fase);
              pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
              rs = pstmt.executeQuery();
              if(rs.next()) {
                  exef = rs.getBigDecimal("M");
              }
              rs.close();
              pstmt.close();
            }

            pstmt = conn.prepareStatement("SELECT CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.X_COAC "+
                                          " FROM TR_CONDICIONES_ACCIONES CA, "+
                                          " TR_CONDACC_X_BLOQPERTIPEVOS CB "+
                                          " WHERE CB.COAC_X_COAC=CA.X_COAC "+
                                          " AND CB.BXTE_X_TIEV = ? "+
                                          " AND CB.BXTE_X_BLPE = ? "+
                                          " AND CB.L_VALIDA = 'S' "+
                                          " AND ((CA.V_TIPO = ?) OR "+
                                          " (? IS NULL)) "+
                                          " AND (CB.V_COMPROBAR = ?) "+
                                          " ORDER BY CA.V_TIPO DESC ");
            // Only five placeholders here: evolution type, block, tipo twice for the type test,
            // and comprobar once for the equality.
            int indice = 1;
            pstmt.setBigDecimal(indice++,(idTipEvol!=null)?idTipEvol.getPkVal():null);
            pstmt.setBigDecimal(indice++,(idTarea!=null)?idTarea.getPkVal():null);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            rs = pstmt.executeQuery();
            while(rs.next()){
              String compleja = rs.getString("V_COMPLEJA");
              BigDecimal idCond = rs.getBigDecimal("X_COAC");
              if(compleja.equals("S")) {//Condición compleja
                // The raw phase is passed; the complex method wraps it in a TpoPK itself before
                // evaluating the expression.
                int n = this.evaluarCondicionComplejaOtrasTareas(idCond,exef,idExp, idTarea, idTipEvol, fecha, fase, datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
              else {//Condición simple
                // Link mode with idBlq null: the Impl then reads the block id from the X_BLOQ
                // column of its own row when L_PARAM_REF_TIPDOC is 'S'.
                int n = evaluarCondAccOtrasTareasImpl(idCond,null,null,exef,idExp, idTarea, idTipEvol, fecha, new TpoPK(fase), datosMsjCondAcc, tipo, comprobar,null, tipoAcceso, formatoFecha,strUsuario,apiUI);
                if(n == -1)
                  esObligatoria = -1;
              }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        // 0 when no link matched or none reported a mandatory failure.
        return esObligatoria;
    }

    /**
     * Block counterpart of the other Impl methods, with the same modes, argument order and result
     * rules. The differences: TRAN is always NULL, the DOCPER flag carries the block key idTarea,
     * and the TIPDOC flag carries the block id, from CB.BXTE_X_BLOQ_FIN in link mode or from idBlq
     * in name mode. The phase arrives as the TpoPK fase. The callers in this class always pass a
     * new TpoPK there, so the Java path can dereference it.
     */
    public int evaluarCondAccOtrasTareasImpl(BigDecimal idCond,BigDecimal idBlq, String nombreCond,
                                         BigDecimal exef, TpoPK idExp, TpoPK idTarea,TpoPK idTipEvol,
                                         Timestamp fecha, TpoPK fase, ArrayList datosMsjCondAcc,
                                           String tipo, String comprobar,TpoString valorCondicion, int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String paramFunc = "";
        int esObligatoria = 0;
        ArrayList lstParam = new ArrayList();
        String sNombCondAcc = null;
        try {
            Connection conn = conexion.getConexion();

            if(nombreCond == null){
            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, CB.T_MENSAJE_NO_OK, CB.T_MENSAJE_OK, "+
                                          " CB.V_MOSTRAR_MSJ, CB.L_OBLIGATORIA, CA.V_TIPO, CA.L_PARAM_REF_EXP, "+
                                          " CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, CA.L_PARAM_REF_EXPXFAS, "+
                                          " CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA, CA.L_PARAM_USUARIO, CA.L_PARAM_REF_FASE, "+
                                          " CA.L_PARAM_REF_TIPDOC, CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.T_PAQUETE, "+
                                          " CA.T_NOMB_FUNCION, CA.T_EXPRESION, CB.BXTE_X_BLOQ_FIN as X_BLOQ "+
                                          " FROM TR_CONDICIONES_ACCIONES CA, "+
                                          " TR_CONDACC_X_BLOQPERTIPEVOS CB "+
                                          " WHERE CB.COAC_X_COAC=CA.X_COAC "+
                                          " AND CB.BXTE_X_TIEV = ? "+
                                          " AND CB.BXTE_X_BLPE = ? "+
                                          " AND CB.L_VALIDA = 'S' "+
                                          " AND ((CA.V_TIPO = ?) OR "+
                                          " (? IS NULL)) "+
                                          " AND (CB.V_COMPROBAR = ?) "+
                                          " AND CA.X_COAC = ? "+
                                          " ORDER BY CA.V_TIPO DESC ");
                   int indice = 1;
                   pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
                   // Six binds: evolution type, block, tipo twice, comprobar once, and idCond for
                   // CA.X_COAC.
                   pstmt.setBigDecimal(indice++,idTarea.getPkVal());
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,tipo);
                   pstmt.setString(indice++,comprobar);
                   pstmt.setBigDecimal(indice++,idCond);
            }else{
                pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, "+
                                              " CA.V_TIPO, CA.L_PARAM_REF_EXP, "+
                                              " CA.L_PARAM_REF_TRAN, CA.L_PARAM_REF_DOCPER, "+
                                              " CA.L_PARAM_REF_EXPXFAS, CA.L_PARAM_REF_TIPEVO, CA.L_PARAM_FECHA, "+
                                              " CA.L_PARAM_USUARIO, CA.L_PARAM_REF_FASE, CA.L_PARAM_REF_TIPDOC, "+
                                              " CA.V_IMPLEMENTACION, CA.V_COMPLEJA, CA.T_PAQUETE, CA.T_NOMB_FUNCION "+
                                              " FROM TR_CONDICIONES_ACCIONES CA "+
                                              " WHERE CA.C_NOMBRE = ? ");
                pstmt.setString(1,nombreCond);
            }
            rs = pstmt.executeQuery();

            if(rs.next()) {
                TrMensajeCondicionAccion datMsjCondAcc = null;
                if(nombreCond == null){
                    datMsjCondAcc = new TrMensajeCondicionAccion();
                    datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
                    datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                    sNombCondAcc = rs.getString("C_NOMBRE");
                }else
                    sNombCondAcc = nombreCond;

                String implementacion = rs.getString("V_IMPLEMENTACION");
                boolean plsql = false;
                if(implementacion.equalsIgnoreCase("F"))
                    plsql = true;

                if(!rs.getString("V_TIPO").equals("W")){
                    if(rs.getString("L_PARAM_REF_EXP").equals("S")){
                        if(idExp == null)
                            idExp = new TpoPK();
                        if(plsql){
                            if(idExp.getPkVal() == null)
                                paramFunc = "NULL";
                            else
                                paramFunc = idExp.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idExp.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_TRAN").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                            paramFunc += "NULL";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(null);
                            lstParam.add(param);
                        }
                    }
                    // For blocks the DOCPER slot carries idTarea. The database-function text gets
                    // the TpoPK's toString() through concatenation, and the Java path gets its
                    // BigDecimal.
                    if(rs.getString("L_PARAM_REF_DOCPER").equals("S")){
                        if(idTarea == null)
                            idTarea = new TpoPK();
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idTarea.getPkVal() == null)
                                paramFunc += "NULL";
                          else
                                paramFunc += idTarea;
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idTarea.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_EXPXFAS").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(exef == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += exef.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(exef);
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_REF_TIPEVO").equals("S")){
                        if(idTipEvol == null)
                            idTipEvol = new TpoPK();
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          paramFunc += idTipEvol.toString();
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idTipEvol.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_FECHA").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(fecha == null)
                              paramFunc += "NULL";
                          else
                              paramFunc += "TO_DATE('"+TrUtil.obtenerFechaUtil(fecha,formatoFecha)+"','"+formatoFecha+"')";
                        }else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.sql.Timestamp");
                            param.setValor(fecha);
                            lstParam.add(param);
                        }
                    }
                    if(rs.getString("L_PARAM_USUARIO").equals("S")){
                          if(plsql){
                            if(!paramFunc.equals(""))
                                paramFunc += ",";
                            if(strUsuario == null)
                              paramFunc += "NULL";
                            else
                              paramFunc += "'"+strUsuario.replace("'", "''")+"'";
                          }else{
                              ParametroMetodo param = new ParametroMetodo();
                              param.setTipoParametro("java.lang.String");
                              param.setValor(strUsuario);
                              lstParam.add(param);
                            }
                    }
                    // The database-function text uses fase.toString(), with NULL for a null
                    // reference, while the Java path passes fase.getPkVal().
                    if(rs.getString("L_PARAM_REF_FASE").equals("S")){
                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(fase == null)
                                paramFunc += "NULL";
                          else
                                paramFunc += fase.toString();
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(fase.getPkVal());
                            lstParam.add(param);
                        }
                    }
                    // The TIPDOC flag is reused for the block id: the link row's X_BLOQ
                    // (CB.BXTE_X_BLOQ_FIN) in link mode, the idBlq argument in name mode.
                    if(rs.getString("L_PARAM_REF_TIPDOC").equals("S")){
                        BigDecimal idBloque = null;
                        if(nombreCond == null)
                            idBloque = rs.getBigDecimal("X_BLOQ");
                        else
                            idBloque = idBlq;

                        if(plsql){
                          if(!paramFunc.equals(""))
                              paramFunc += ",";
                          if(idBloque == null){
                            paramFunc += "NULL";
                          }
                          else
                            paramFunc += idBloque.toString();
                        }
                        else{
                            ParametroMetodo param = new ParametroMetodo();
                            param.setTipoParametro("java.math.BigDecimal");
                            param.setValor(idBloque);
                            lstParam.add(param);
                        }
                    }

                    String valor = null;
                    if(plsql){
                      String ejecutar = null;
                      String paquete = rs.getString("T_PAQUETE");
                      String funcion = rs.getString("T_NOMB_FUNCION");
                      if(funcion  == null)
                          ejecutar = rs.getString("C_NOMBRE");
                      else
                        ejecutar = ((paquete == null)?"":(paquete+"."))+funcion;

                      TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                      valor= reflexDAO.tramitadorDDL(ejecutar+"("+paramFunc+")","F");
                      if(valorCondicion != null)
                          valorCondicion.setStrVal(valor);
                    }else{
                        ParametroMetodo[] paramMetodo = null;
                        if(lstParam.size()>0){
                            paramMetodo = new ParametroMetodo[lstParam.size()];
                            paramMetodo = (ParametroMetodo[])lstParam.toArray(paramMetodo);
                        }
                        String packYFunc = rs.getString("T_PAQUETE");
                        String metodo = rs.getString("T_NOMB_FUNCION");
                        TrReflexionDAO reflexDAO = new TrReflexionDAO(conexion);
                        Object objValor = reflexDAO.ejecutarClaseJava(packYFunc,metodo,paramMetodo,apiUI,sNombCondAcc,idTipEvol);
                        if(objValor != null)
                            valor = objValor.toString();
                        if(valorCondicion != null)
                            valorCondicion.setStrVal(valor);
                    }
                    int temp = 0;
                    // Same single-digit rule as the other Impl methods: only one digit character
                    // is parsed, and anything else means 0.
                    if(valor != null && valor.length()==1 && Character.isDigit(valor.charAt(0)))
                      temp = Integer.parseInt(valor);
                    if(nombreCond == null){
                        if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                            esObligatoria = -1;
                        String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                        if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                        else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                            datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                    }else if(temp == 0 && rs.getString("V_TIPO").equals("C"))
                        esObligatoria = -1;
                }else if(nombreCond == null)
                    datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
                if(nombreCond == null){
                    datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
                    datosMsjCondAcc.add(datMsjCondAcc);
                }
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }

    /**
     * Block counterpart of the complex evaluators. It re-reads the link by idCond, evaluates
     * T_EXPRESION in mode 'O' with the link's X_BLOQ as the extra id, and adds one message object
     * under the same mandatory and message rules. The phase arrives as a BigDecimal and is wrapped
     * in a new TpoPK, possibly wrapping null, before it reaches evaluarExpresionCompleja.
     */
    public int evaluarCondicionComplejaOtrasTareas(BigDecimal idCond, BigDecimal exef, TpoPK idExp, TpoPK idTarea,TpoPK idTipEvol,
    Timestamp fecha, BigDecimal fase, ArrayList datosMsjCondAcc,
                                         String tipo, String comprobar,int tipoAcceso, String formatoFecha, String strUsuario,TrAPIUI apiUI) throws TrException {
        if (conexion == null) throw new TrException("Se ha perdido la conexión");

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int esObligatoria = 0;

        try {
            Connection conn = conexion.getConexion();

            pstmt = conn.prepareStatement("SELECT CA.C_NOMBRE, CA.D_DESCRIPCION, "+
                                          " CB.T_MENSAJE_NO_OK, CB.T_MENSAJE_OK, "+
                                          " CB.V_MOSTRAR_MSJ, CB.L_OBLIGATORIA, "+
                                          " CA.V_TIPO, CA.T_EXPRESION ,CB.BXTE_X_BLOQ_FIN as X_BLOQ "+
                                          " FROM TR_CONDICIONES_ACCIONES CA, "+
                                          " TR_CONDACC_X_BLOQPERTIPEVOS CB "+
                                          " WHERE CB.COAC_X_COAC=CA.X_COAC "+
                                          " AND CB.BXTE_X_TIEV = ? "+
                                          " AND CB.BXTE_X_BLPE = ? "+
                                          " AND CB.L_VALIDA = 'S' "+
                                          " AND ((CA.V_TIPO = ?) OR "+
                                          " (? IS NULL)) "+
                                          " AND (CB.V_COMPROBAR = ?) "+
                                          " AND CA.X_COAC = ? "+
                                          " ORDER BY CA.V_TIPO DESC ");
            int indice = 1;
            // idTipEvol and idTarea are dereferenced directly. From evaluarCondAccOtrasTareas both
            // have values, because a row only matched there with non-null binds for both.
            pstmt.setBigDecimal(indice++,idTipEvol.getPkVal());
            pstmt.setBigDecimal(indice++,idTarea.getPkVal());
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,tipo);
            pstmt.setString(indice++,comprobar);
            pstmt.setBigDecimal(indice++,idCond);
            rs = pstmt.executeQuery();
            if(rs.next()) {
              TrMensajeCondicionAccion datMsjCondAcc = new TrMensajeCondicionAccion();
              datMsjCondAcc.setNOMBRE(rs.getString("C_NOMBRE"));
              datMsjCondAcc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
              if(!rs.getString("V_TIPO").equals("W")){
                  String expresion = rs.getString("T_EXPRESION");
                  BigDecimal xBlq = rs.getBigDecimal("X_BLOQ");
                  // X_BLOQ goes into the idBlqidTipDoc slot, which evaluarExpresionCompleja
                  // forwards to evaluarCondAccOtrasTareasImpl as idBlq for each named condition.
                  int temp = evaluarExpresionCompleja(null,xBlq,"O",expresion,exef,idExp, idTarea, idTipEvol, fecha, new TpoPK(fase), datosMsjCondAcc, tipo, comprobar, tipoAcceso, formatoFecha, strUsuario, apiUI);
                  if(temp == 0 && rs.getString("L_OBLIGATORIA").equals("S") && rs.getString("V_TIPO").equals("C"))
                      esObligatoria = -1;
                  String mostrarMsj = rs.getString("V_MOSTRAR_MSJ");
                  if((temp==0 && (mostrarMsj.equals("N") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_NO_OK"));
                  else if((temp==1 && (mostrarMsj.equals("O") || mostrarMsj.equals("A"))))
                      datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              }
              else
                   datMsjCondAcc.setMENSAJE(rs.getString("T_MENSAJE_OK"));
              datMsjCondAcc.setTIPO(rs.getString("V_TIPO"));
              // The object is added after the expression's nested evaluations, so the list keeps
              // the order of the calling loop.
              datosMsjCondAcc.add(datMsjCondAcc);
            }
            rs.close();
            pstmt.close();
        } catch (TrException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            throw ex;
        } catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return esObligatoria;
    }
}
