package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Types;
import java.util.Properties;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.comp.invoker.TrInvoker;
import ralreria.comp.invoker.TrInvokerFactory;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.ParametroMetodo;

/**
 * <p>Clase para la ejecucion de codigo mediante reflexion o por llamada a DDL remoto.
 * <p> Se invoca utilizando un objeto <code>Conexion</code> y el DAO recibe una cadena
 * que es la llamada a pl o funcion, luego utiliza un CallableStatement para la ejecucion remota.
 * <p> Tambien permite invocar un metodo de una clase en *runtime* mediante un invoker
 * y obtener el objeto que devuelve la invocacion.
 *
 */
public class TrReflexionDAO
  implements Serializable
{
  // conexion con la base de datos
  private Conexion conexion = null;
  //Log
  private Log log = new Log(this.getClass().getName());

  /**
   * Contructor.
   * @param  _conexion objeto conexion.
   */
  public TrReflexionDAO(Conexion _conexion)
  {
    conexion=_conexion;
  }

  /**
   * Invoca un m&eacute;todo de una clase Java mediante el invoker configurado para el procedimiento.
   * @param nombreClase String con el nombre de la clase a instanciar
   * @param metodo String con el nombre del metodo a a invocar.
   * @param parametros ParametroMetodo[] con la lista de parametros para utilizar en la invocacion.
   * @param apiUI Instancia de TrAPIUI que se pasa al invoker en sus propiedades.
   * @param nombreVarCondAcc String con el nombre de la variable de condicion/accion que se pasa al invoker.
   * @param idTipoEvol TpoPK con el identficador del tipo de evolucion que se utilizara para
   * obtener la implementaci&oacute;n interna del invoker.
   * @return <code>Object</code> con la salida del metodo.
   * @throws TrException en cualquier error.
   */
  public Object ejecutarClaseJava(String nombreClase, String metodo, ParametroMetodo[] parametros, TrAPIUI apiUI, String nombreVarCondAcc, TpoPK idTipoEvol)
    throws TrException
  {
    log.info( new StringBuffer().append( "Entrando en metodo ejecutarClaseJava(" ).append( nombreClase ).append( "," ).append( metodo ).append( "," ).append( parametros ).append( "," ).append( apiUI ).append( "," ).append( idTipoEvol ).append( ")" ).toString() );

    TrDefProcedimientoDAO defProcDAO = new TrDefProcedimientoDAO( conexion );
    String abreviatura = defProcDAO.obtenerAbreviaturaDefProcedimiento( idTipoEvol );
    //Obtiene la implementacion y crea la instancia
    String implInvoker = this.getInvokerImpl( apiUI, abreviatura );
    TrInvoker invoker = TrInvokerFactory.createInstance( implInvoker );

    //Construye el objeto con las propiedades
    Properties properties = new Properties();
    properties.put( "INSTANCIA_TRAPIUI", apiUI );
    properties.put( "NOMBRE_CONDACCVAR", nombreVarCondAcc );
    if ( ( idTipoEvol != null ) && ( idTipoEvol.getPkVal() != null ) ) {
        properties.put( "ID_PROCEDIMIENTO", idTipoEvol.toString() );
    }
    if ( ( abreviatura != null ) && ( !"".equals( abreviatura ) ) ) {
        properties.put( "ABREV_PROCEDIMIENTO", abreviatura );
    }

    //Invoca el metodo
    return invoker.invokeMethod( nombreClase, metodo, parametros, properties );
  }

  /**
   * <p> M&eacute;todo para la ejecucion de DDLs.
   * param queEjecuto String con el nombre de la funcion o pl a ejecutar.
   * tipo String indicando si el invocacion debera ser funcion o PL ( función="F", cualquier otro valor para procedimiento).
   * return String:
   * <ul>
   * <li> La salida de la función si se invoco como función.</li>
   * <li> null si se invoca como procedimiento.</li>
   * </ul>
   * throws TrException si se pierde la conexion o falla la ejecucion.
   */
  public final String tramitadorDDL(String queEjecuto,String tipo)
    throws ralreria.exception.TrException
  {
    log.info(new StringBuffer().append("Dentro del metodo tramitadorDDL(").append(queEjecuto).append(",").append(tipo).append(")").toString());
    if (conexion == null) throw new TrException ("Se ha perdido la conexi\u00f3n");
    Connection        conn   = conexion.getConexion();
    CallableStatement cstmt  = null;
    String            ordenSQL = null; //orden de ejecucion sql que hay que enviar
    String resultado;
    Savepoint salvado = null; //puntero al savepoint del conjunto de sentencias de conexion
    //formamos la llamada
    if (tipo.equals("F")){//la llamada es por funcion
        ordenSQL = new StringBuffer().append("{? = call ").append(queEjecuto).append("}").toString();
        try{
            //fijamos un punto de rollback para las sentencias SQL
            salvado = conn.setSavepoint();
            //creamos un objeto callable statement para ejecutar la sentencia
            cstmt = conn.prepareCall(ordenSQL);
            cstmt.registerOutParameter(1,Types.VARCHAR);
            cstmt.execute();
            //recuperamos el output de la funcion
            resultado = cstmt.getString(1);
            cstmt.close();
        }
        catch (SQLException ex) {
          RecursosBDUtil.cerrarRecursos(cstmt, null);
          try {
            if(conn != null && salvado != null) conn.rollback(salvado);
          }catch (SQLException e){
            throw new TrException (e.getMessage());
          }
          throw new TrException(ex.getMessage());
        }
        return resultado;
    }else{//es un PL
        ordenSQL= new StringBuffer().append("{ call ").append(queEjecuto).append("}").toString();
        try{
            //fijamos un punto de rollback para las sentencias SQL
            salvado = conn.setSavepoint();
            //creamos un objeto callable statement para ejecutar la sentencia
            cstmt = conn.prepareCall(ordenSQL);
            cstmt.execute();
            cstmt.close();
        }
        catch (SQLException ex) {
          RecursosBDUtil.cerrarRecursos(cstmt, null);
          try {
            if(conn != null && salvado != null) conn.rollback(salvado);
          }catch (SQLException e){
            throw new TrException (e.getMessage());
          }
          throw new TrException(ex.getMessage());
        }
    }
    return null;
  }

  /**
   * Recupera la implementacion de la interfaz TrInvoker a utilizar <br/>
   * Se busca en este orden: <br/>
   * <b>1.</b> Se busca una constante con el nombre:"INVOKER_" + la abreviatura del procedimiento donde se usará.
   * <b>2.</b> Se busca una constante con el nombre (genérico para el sistema):"INVOKER_" + el código del sistema.
   * <b>3.</b> Si no esta se toma un valor por defecto:"ralreria.comp.invoker.TrLocalInvoker"
   * @param apiUI Instancia de TrAPIUI de la sesion
   * @param abrevProc Abreviatura del procedimiento.
   * @return La implementacion del invoker recuperada.
   * @throws TrException si falla la obtencion de las constantes.
   */
  private String getInvokerImpl(TrAPIUI apiUI, String abrevProc)
    throws TrException
  {
    // Valor por defecto dentro del API
    String DEFAULT_IMPL="ralreria.comp.invoker.TrLocalInvoker";

    String implementation = null;
    TrConstante[] constantes;
    String PREFIX_INVOKER_CONSTANT = "INVOKER_";

    //Primero se comprueba constante con abreviatura del procedimiento
    constantes = apiUI.obtenerConstantes(apiUI.obtenerSistemaEstablecido().getREFSTMA(), new StringBuffer().append(PREFIX_INVOKER_CONSTANT).append(abrevProc).toString(), null, null);
    if (constantes != null && constantes.length > 0){//Por la constante
      implementation = constantes[0].getVALOR();
    } else {//Por el sistema
      constantes = apiUI.obtenerConstantes(apiUI.obtenerSistemaEstablecido().getREFSTMA(), new StringBuffer().append(PREFIX_INVOKER_CONSTANT).append(apiUI.obtenerSistemaEstablecido().getCODSTMA()).toString(), null, null);
      if (constantes != null && constantes.length > 0){//Por la constante
        implementation = constantes[0].getVALOR();
      }
    }

    //Por defecto
    if (implementation == null || implementation.length()==0){
      implementation = DEFAULT_IMPL;
    }
    return implementation;
  }

}
