/*
 * Holds the data of one primitive invocation as a mutable serializable bean: current date,
 * primitive id and name, source and destination component ids, role, response timeout, user and
 * the source certificate bytes. Each field is set and read through a plain setter and getter pair
 * with no checks, so nulls, zero ids and negative timeouts are all kept as given.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Objeto generico para invocacion de primitivas.
 */
public class BusObject implements Serializable 
{
   /**
    * Fixed so that instances written with Java serialization still deserialize after compatible
    * changes to the class.
    */
   private static final long serialVersionUID = -8009199903921212311L;
   private String 		        fechaActual;
   private long                 idPrimitiva;   
   private String               nombrePrimitiva;
   private long                 idComponente; 
   private long                 idComponenteDestino;       
   private String               rol;                    
   /**
    * Unset it stays 0; no unit or range is applied here, the value is stored as given.
    */
   private long                 timeOutRespuesta;           		
   private String               usuario;  
   private byte[]               certificadoOrigen;                // Certificado digital almacenado en un array de byte.
   
   public String getFechaActual( )
   {
       return this.fechaActual;
   }
   public void setFechaActual( String fecha )
   {
       this.fechaActual = fecha;
   }
   public long getIdPrimitiva( )
   {
       return this.idPrimitiva;
   }
   public void setIdPrimitiva( long idPrimitiva )
   {
       this.idPrimitiva = idPrimitiva;
   }
   public long getIdComponente( )
   {
       return this.idComponente;
   }
   public void setIdComponente( long idComponente )
   {
       this.idComponente = idComponente;
   }   
   public String getNombrePrimitiva( )
   {
       return this.nombrePrimitiva;
   }
   public void setNombrePrimitiva( String nombre )
   {
       this.nombrePrimitiva = nombre;
   } 
   public String getRol( )
   {
       return this.rol;
   }
   public void setRol( String rol )
   {
       this.rol = rol;
   }     
   public long getTimeOutRespuesta( )
   {
       return this.timeOutRespuesta;
   }
   public void setTimeOutRespuesta( long timeout )
   {
       this.timeOutRespuesta = timeout;
   }   
   public String getUsuario( )
   {
       return this.usuario;
   }
   public void setUsuario( String usuario )
   {
       this.usuario = usuario;
   }   
    public void setIdComponenteDestino( long idComponenteDestino )
    {
        this.idComponenteDestino = idComponenteDestino;
    }
    public long getIdComponenteDestino( )
    {
        return idComponenteDestino;
    }    
    /**
     * The array is kept by reference, not copied, so later changes by the caller show through this
     * object and through getCertificadoOrigen.
     */
    public void setCertificadoOrigen( byte[] certificadoOrigen )
    {
        this.certificadoOrigen = certificadoOrigen;
    }
    public byte[] getCertificadoOrigen( )
    {
        return certificadoOrigen;
    }
 }
