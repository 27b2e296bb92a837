/*
 * Holds one row of TR_EXPEDIENTES_EN_FASE as a mutable bean: its own key, an optional parent key,
 * the TrFase, TrTransicion and TrDefProcedimiento it refers to, three timestamps, two TrUsuario
 * references and two strings. The static Campo constants name the table-qualified columns,
 * including columns of TR_FASES, TR_METAFASES and TR_TRANSICIONES, that other code can use to read
 * or filter these rows. No constructor takes values: each field is filled through its setter, and
 * none is checked. equals compares values field by field, while hashCode rests on REFEXPXFAS
 * alone. clone copies the key-like and referenced objects but shares the timestamps and users.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrExpedienteFase implements Serializable, Cloneable {

	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled; changing it
	 * makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 5131794271338480531L;

	/**
	 * Own key of the row; the only field hashCode reads, and the first one equals compares.
	 */
	private TpoPK REFEXPXFAS = null;

	private TrFase FASE = null;

	private TrTransicion TRANSICION;

	/**
	 * Parent row of the same kind, held as a bare key rather than as a TrExpedienteFase, so equals
	 * and clone only touch the key itself.
	 */
	private TpoPK REFEXPXFASPADRE;

	/**
	 * The three Timestamp fields are left shared by clone, so the copy and the original hold the
	 * same objects, and a change made through setTime or setNanos shows in both.
	 */
	private Timestamp FECHAENTRADA = null;
	
	private Timestamp FECHALIMITE;

	private Timestamp FECHASALIDA = null;

	private String OBSERVACIONES;

	private TrUsuario USUARIO;

	private TrUsuario USUARIOBLQ;

	/**
	 * The one field left out of equals, hashCode and toString, so two instances that differ only
	 * here compare equal and print the same.
	 */
	private String ABIERTAEVENTO;
	
	private TrDefProcedimiento DEFPROC;
	
	/**
	 * Each constant pairs a table-qualified column name with its TipoCampo; CAMPO_REFEXP and the
	 * columns of TR_FASES, TR_METAFASES and TR_TRANSICIONES have no matching field in this class.
	 */
	public static final Campo CAMPO_REFEXP = new CampoSimple("TR_EXPEDIENTES_EN_FASE.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER );
	public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("TR_EXPEDIENTES_EN_FASE.X_EXEF", TipoCampo.TIPO_NUMBER );
	public static final Campo CAMPO_REFFASE = new CampoSimple("TR_EXPEDIENTES_EN_FASE.FASE_X_FASE", TipoCampo.TIPO_NUMBER );
	public static final Campo CAMPO_FASE = new CampoSimple("TR_FASES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2 );
	public static final Campo CAMPO_METAFASE = new CampoSimple("TR_METAFASES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAENTRADA = new CampoSimple("TR_EXPEDIENTES_EN_FASE.F_ENTRADA", TipoCampo.TIPO_DATE );
	public static final Campo CAMPO_FECHASALIDA = new CampoSimple("TR_EXPEDIENTES_EN_FASE.F_SALIDA", TipoCampo.TIPO_DATE );
	public static final Campo CAMPO_FECHALIMITE = new CampoSimple("TR_EXPEDIENTES_EN_FASE.F_LIMITE", TipoCampo.TIPO_DATE );
	public static final Campo CAMPO_USUARIO = new CampoSimple("TR_EXPEDIENTES_EN_FASE.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2 );
	public static final Campo CAMPO_USUARIOBLQ = new CampoSimple("TR_EXPEDIENTES_EN_FASE.USUA_C_USUA_BLQ", TipoCampo.TIPO_VARCHAR2 );
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_EXPEDIENTES_EN_FASE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2 );
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_EXPEDIENTES_EN_FASE.TRAN_X_TRAN", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCTRANSICION = new CampoSimple("TR_TRANSICIONES.D_TRANSICION", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOACTO  = new CampoSimple("TR_TRANSICIONES.TIAC_X_TIAC", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPXFASPADRE  = new CampoSimple("TR_EXPEDIENTES_EN_FASE.EXEF_X_EXEF", TipoCampo.TIPO_NUMBER);
	
	/**
	 * The assignments equal Java's defaults, so every field starts null and each getter returns
	 * null until its setter is called.
	 */
	public TrExpedienteFase() {
		FECHALIMITE = null;
		USUARIO = null;
		USUARIOBLQ = null;
		OBSERVACIONES = null;
		TRANSICION = null;
		REFEXPXFASPADRE = null;
		DEFPROC = null;
		ABIERTAEVENTO = null;
	}

	public void setREFEXPXFAS(TpoPK refexpxfas) {
		REFEXPXFAS = refexpxfas;
	}

	public TpoPK getREFEXPXFAS() {
		return REFEXPXFAS;
	}

	public void setFASE(TrFase fase) {
		FASE = fase;
	}

	public TrFase getFASE() {
		return FASE;
	}

	public void setFECHAENTRADA(Timestamp fechaentrada) {
		FECHAENTRADA = fechaentrada;
	}

	public Timestamp getFECHAENTRADA() {
		return FECHAENTRADA;
	}

	public void setFECHASALIDA(Timestamp fechasalida) {
		FECHASALIDA = fechasalida;
	}

	public Timestamp getFECHASALIDA() {
		return FECHASALIDA;
	}

	public void setFECHALIMITE(Timestamp fechalimite) {
		FECHALIMITE = fechalimite;
	}

	public Timestamp getFECHALIMITE() {
		return FECHALIMITE;
	}

	public void setUSUARIO(TrUsuario usuario) {
		USUARIO = usuario;
	}

	public TrUsuario getUSUARIO() {
		return USUARIO;
	}

	public void setUSUARIOBLQ(TrUsuario usuarioblq) {
		USUARIOBLQ = usuarioblq;
	}

	public TrUsuario getUSUARIOBLQ() {
		return USUARIOBLQ;
	}

	public void setOBSERVACIONES(String observaciones) {
		OBSERVACIONES = observaciones;
	}

	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}

	public void setTRANSICION(TrTransicion transicion) {
		TRANSICION = transicion;
	}

	public TrTransicion getTRANSICION() {
		return TRANSICION;
	}

	public void setREFEXPXFASPADRE(TpoPK refexpxfaspadre) {
		REFEXPXFASPADRE = refexpxfaspadre;
	}

	public TpoPK getREFEXPXFASPADRE() {
		return REFEXPXFASPADRE;
	}
	
	public void setDEFPROC(TrDefProcedimiento defProc) {
		DEFPROC = defProc;
	}

	public TrDefProcedimiento getDEFPROC() {
		return DEFPROC;
	}
	
	public void setABIERTAEVENTO(String abiertaEvento) {
		ABIERTAEVENTO = abiertaEvento;
	}

	public String getABIERTAEVENTO() {
		return ABIERTAEVENTO;
	}
	
	/**
	 * Returns false for null or any other type, because instanceof fails on null; otherwise it
	 * compares eleven fields in order and returns at the first mismatch. Two nulls count as equal,
	 * but a null and a value do not.
	 */
	public boolean equals(Object o) {
	      TrExpedienteFase obj = null;
	      if (o instanceof TrExpedienteFase)
	      {
	         obj = (TrExpedienteFase)o;
	         if (obj == null)
	            return false;
	         
	         // Each block below repeats this null-aware pattern; for FASE, TRANSICION, DEFPROC and
	         // the two users, the outcome depends on those classes' own equals methods.
	         if (this.REFEXPXFAS == null)
	         {
	            if (obj.REFEXPXFAS != null)
	               return false;
	         }
	         else if (!this.REFEXPXFAS.equals(obj.REFEXPXFAS))
	            return false;
	         
	         if (this.FASE == null)
	         {
	            if (obj.FASE != null)
	               return false;
	         }
	         else if (!this.FASE.equals(obj.FASE))
	            return false;
	         
	         // Timestamp.equals also compares the nanosecond part, so two instants that differ
	         // only below the millisecond are not equal.
	         if (this.FECHAENTRADA == null)
	         {
	            if (obj.FECHAENTRADA != null)
	               return false;
	         }
	         else if (!this.FECHAENTRADA.equals(obj.FECHAENTRADA))
	            return false;
	         
	 	     if (this.FECHASALIDA == null)
		      {
		         if (obj.FECHASALIDA != null)
		            return false;
		      }
		      else if (!this.FECHASALIDA.equals(obj.FECHASALIDA))
		         return false;
		         
		     if (this.FECHALIMITE == null)
		     {
		        if (obj.FECHALIMITE != null)
		           return false;
		     }
		     else if (!this.FECHALIMITE.equals(obj.FECHALIMITE))
		        return false;
		           
		     if (this.USUARIO == null)
		     {
		        if (obj.USUARIO != null)
		           return false;
		     }
		     else if (!this.USUARIO.equals(obj.USUARIO))
		        return false;
		    
		     if (this.USUARIOBLQ == null)
		     {
		        if (obj.USUARIOBLQ != null)
		           return false;
		     	}
		     else if (!this.USUARIOBLQ.equals(obj.USUARIOBLQ))
		        return false;
		               
		     if (this.OBSERVACIONES == null)
		     {
		         if (obj.OBSERVACIONES != null)
		            return false;
		     }
		     else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES))
		        return false;
		     
		     if (this.TRANSICION == null)
		     {
		         if (obj.TRANSICION != null)
		            return false;
		     }
		     else if (!this.TRANSICION.equals(obj.TRANSICION))
		         return false;
		 
		     if (this.DEFPROC == null)
		     {
		         if (obj.DEFPROC != null)
		            return false;
		     }
		     else if (!this.DEFPROC.equals(obj.DEFPROC))
		         return false;
		     
		     if (this.REFEXPXFASPADRE == null)
		     {
		         if (obj.REFEXPXFASPADRE != null)
		            return false;
		     }
		     else if (!this.REFEXPXFASPADRE.equals(obj.REFEXPXFASPADRE))
		         return false;
		      
	         return true;
	      }
	      return false;
	   }
	
   /**
    * Starts from Object.clone's field-by-field copy, then replaces five references with clones of
    * their own: both keys, FASE, TRANSICION and DEFPROC. Strings cannot change, so sharing them
    * has no effect, but the timestamps and both TrUsuario objects stay shared with the original.
    */
   public Object clone() throws CloneNotSupportedException
   {
      Object obj = null;
      try
      {
         obj = super.clone();
         
         if (this.REFEXPXFAS != null)
            ((TrExpedienteFase) obj).setREFEXPXFAS((TpoPK)this.REFEXPXFAS.clone());

         if (this.FASE != null)
            ((TrExpedienteFase) obj).setFASE((TrFase)this.FASE.clone());
         
         if (this.TRANSICION != null)
             ((TrExpedienteFase) obj).setTRANSICION((TrTransicion)this.TRANSICION.clone());
         
         if (this.REFEXPXFASPADRE != null)
             ((TrExpedienteFase) obj).setREFEXPXFASPADRE((TpoPK)this.REFEXPXFASPADRE.clone());
         
         if (this.DEFPROC != null)
             ((TrExpedienteFase) obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
         
      }
      catch (CloneNotSupportedException ex)
      {
         // The class implements Cloneable, so super.clone does not throw here and a failure can
         // only come from a nested clone. The exception is not rethrown: the message is printed
         // and obj is returned as it stands, with the fields handled so far replaced and the rest
         // still shared.
         System.out.println("No se pudo generar la copia del objeto");
      }
  
      return obj;
   }
	
   /**
    * Joins eleven fields with " / " in a fixed order; a null field prints as null, and
    * ABIERTAEVENTO is not included.
    */
   public String toString()
   {
      return new StringBuffer()
         .append(this.REFEXPXFAS).append(" / ")
         .append(this.FASE).append(" / ")
         .append(this.FECHAENTRADA).append(" / ")
         .append(this.FECHASALIDA).append(" / ")
         .append(this.FECHALIMITE).append(" / ")
         .append(this.USUARIO).append(" / ")
         .append(this.USUARIOBLQ).append(" / ")
         .append(this.OBSERVACIONES).append(" / ")
         .append(this.TRANSICION).append(" / ")
         .append(this.REFEXPXFASPADRE).append(" / ")
         .append(this.DEFPROC)
         .toString();
   }
   
   /**
    * The hash comes from REFEXPXFAS alone, falling back to 0 while it is null. An
    * instance stored in a hash collection before setREFEXPXFAS is called will therefore not be
    * found there afterwards.
    */
   public int hashCode()
   {
       // Equal instances already have equal REFEXPXFAS values, so this agrees with equals as long
       // as TpoPK's own equals and hashCode agree.
       return this.REFEXPXFAS != null ? this.REFEXPXFAS.hashCode() : 0; 
   }
	
}
