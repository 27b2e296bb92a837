package ralreria.bd.trapi.trapiui;

import java.io.Serializable;

import ralreria.util.Log;

/**
 * Implementación de la API de Ralreria para Oracle
 */
public final class TrAPIUIOraImpl
        extends TrAPIUIImpl
        implements Serializable
{

   private static final long serialVersionUID = 2243177580349516214L;

   /**
    * Constructor de la clase
    */
   public TrAPIUIOraImpl()
   {
      super();
      this.log = new Log(this.getClass().getName());

      this.conexion = null;
   }

   /**
    * Constructor de la clase. Almacena el perfil indicado.
    * 
    * @param perfil
    *           El perfil actual.
    */
   public TrAPIUIOraImpl(String perfil)
   {
      super();
      this.log = new Log(this.getClass().getName());
      this.conexion = null;
      this.strPerfil = perfil;
   }

   /**
    * Tipo de acceso Oracle: con él comprobarRoles consulta también los roles de la base de datos.
    */
   protected int getTipoAcceso()
   {
      return 1;
   }
}
