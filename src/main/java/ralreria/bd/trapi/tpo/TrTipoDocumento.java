package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
* Bean que contiene los datos de un tipo de documento de la tabla Tr_Tipos_Documentos 
*/	

public class TrTipoDocumento implements Serializable, Cloneable 
{

	
	
	  /**
	  * Atributo para serializaci?n del bean
	  */
	  private static final long serialVersionUID = 5286289441962289343L;
	  
	  /**
	  * Atributo que representa el campo REFTIPODOC 
	  */
	  private TpoPK REFTIPODOC       = null;

	  /**
	  * Atributo que representa la informacion del campo ETIQUETA 
	  */
	  private String ETIQUETA       = null;

	  /**
	  * Atributo que representa la informacion del campo NOMBRE 
	  */
	  private String NOMBRE   = null;
	  
	  /**
	  * Atributo que representa la informacion del campo DESCRIPCION  
	  */
	  private String DESCRIPCION   = null;

	  /**
	  * Atributo que representa la informacion del campo ENTRADASALIDA 
	  */
	  private String ENTRADASALIDA       = null;
	  
	  /**
	  * Atributo que representa la informacion del campo INCGEN  
	  */
	  private String INCGEN   = null;

	  /**
	  * Atributo que representa la informacion del campo MULTIPLE 
	  */
	  private String MULTIPLE       = null;

	  /**
	  * Atributo que representa la informacion del campo TEXTOAUXILIAR 
	  */
	  private String TEXTOAUXILIAR   = null;
	  
	  /**
	  * Atributo que representa la informacion del campo FECHAFIRMA  
	  */
	  private String FECHAFIRMA   = null;

	  /**
	  * Atributo que representa la informacion del campo REFSTMA 
	  */
	  private TrSistema STMA       = null;
	  
	  /**
	  * Atributo que representa la informacion del campo REFPLANTILLA  
	  */
	  private TrPlantilla PLANTILLA   = null;

	  /**
	  * Atributo que representa la informacion del campo INFORMAR 
	  */
	  private String INFORMAR       = null;

	  /**
	  * Atributo que representa la informacion del campo ARCHIVABLE 
	  */
	  private String ARCHIVABLE   = null;
	  
	  /**
	  * Atributo que representa la informacion del campo VERSIONABLE  
	  */
	  private String VERSIONABLE   = null;

	  /**
	  * Atributo que representa la informacion del campo REUTILIZABLE
	  */
	  private String REUTILIZABLE       = null;

	  /**
	  * Atributo que representa la informacion del campo MODOGEN 
	  */
	  private String MODOGEN   = null;
	  
	  /**
	  * Atributo que representa la informacion del campo FUSIONAR
	  */
	  private String FUSIONAR   = null;

	  /**
	  * Atributo que representa la informacion del campo FIRMADIGI
	  */
	  private String FIRMADIGI       = null;

	  /**
	  * Atributo que representa la informacion del campo TIPOFIRMA 
	  */
	  private String TIPOFIRMA  = null;
	  
	  /**
	  * Atributo que representa la informacion del campo PLANTILLAOFFICE
	  */
	  private byte[] PLANTILLAOFFICE   = null;

	  /**
	  * Atributo que representa la informacion del campo FORMATO
	  */
	  private String FORMATO       = null;

	  /**
	  * Atributo que representa la informacion del campo NOMBREFICHERO 
	  */
	  private String NOMBREFICHERO  = null;
	  
	  /**
	  * Atributo que representa el campo Registrable 
	  */
	  private String REGISTRABLE		 = null;

	  /**
	  * Atributo que representa el campo Notificable 
	  */
	  private String NOTIFICABLE		 = null;
  
	  /**
	  * Atributo que representa el campo OBSOLETO 
	  */
	  private String OBSOLETO		 = null;

  
	  /**
	  * Atributo que representa el campo CODWANDA 
	  */
	  private String CODWANDA		 = null;
	  
	  
	//-- DEFINICION DE LOS CAMPOS UTILIZADOS
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_REFTIPODOC  = 
			  new CampoSimple("TR_TIPOS_DOCUMENTOS.X_TIDO",TipoCampo.TIPO_NUMBER);
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
      public static final Campo CAMPO_ETIQUETA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_NOMBRE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_DESCRIPCION  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_ENTRADASALIDA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.V_ENT_SAL",TipoCampo.TIPO_VARCHAR2);

      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_INCGEN  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.V_INC_GEN",TipoCampo.TIPO_VARCHAR2);
     
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_MULTIPLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_MULTIPLE",TipoCampo.TIPO_VARCHAR2);
      
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_TEXTOAUXILIAR  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_FECHAFIRMA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FECHA_FIRMA",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_REFSTMA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_REFPLANTILLA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.PLAN_X_PLAN",TipoCampo.TIPO_NUMBER);
      
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_INFORMAR  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_ARCHIVABLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_ARCHIVABLE",TipoCampo.TIPO_VARCHAR2);
     
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_VERSIONABLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_VERSIONABLE",TipoCampo.TIPO_VARCHAR2);
   
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_REUTILIZABLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_REUTILIZABLE",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_MODOGEN  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.V_MODOGEN",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_FUSIONAR  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FUSIONAR_VAR",TipoCampo.TIPO_VARCHAR2);
   
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_FIRMADIGI  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_FIRMA_DIGI",TipoCampo.TIPO_VARCHAR2);
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_TIPOFIRMA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.V_TIPO_FIRMA",TipoCampo.TIPO_VARCHAR2);
   
      
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_FORMATO  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.T_FORMATO",TipoCampo.TIPO_VARCHAR2);
   
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_NOMBREFICHERO  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);
     
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_REGISTRABLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_REGISTRABLE",TipoCampo.TIPO_VARCHAR2);
     
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_NOTIFICABLE  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_NOTIFICABLE",TipoCampo.TIPO_VARCHAR2);
     
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_OBSOLETO  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
   
      /**
       * Objeto que maneja informacion acerca del campo dentro de la base de datos.
       */
      public static final Campo CAMPO_CODWANDA  = 
    	      new CampoSimple("TR_TIPOS_DOCUMENTOS.C_NIWA",TipoCampo.TIPO_VARCHAR2);
   
 
	
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo ETIQUETA
	  * @param etiqueta String
	  */
	  public void setETIQUETA(String etiqueta){ this.ETIQUETA = etiqueta; };

	  /**
	  * M?todo para obtener la informaci?n del atributo ETIQUETA
	  * @return String
	  */
	  public String getETIQUETA(){ return this.ETIQUETA; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo NOMBRE
	  * @param nombre String
	  */
	  public void setNOMBRE(String nombre){ this.NOMBRE = nombre; };

	  /**
	  * M?todo para obtener la informaci?n del atributo NOMBRE
	  * @return String
	  */
	  public String getNOMBRE(){ return this.NOMBRE; };
	  

	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo DESCRIPCION
	  * @param descripcion String
	  */
	  public void setDESCRIPCION(String descripcion){ this.DESCRIPCION = descripcion; };

	  /**
	  * M?todo para obtener la informaci?n del atributo DESCRIPCION
	  * @return String
	  */
	  public String getDESCRIPCION(){ return this.DESCRIPCION; };
	  
	  

	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo ENTRADASALIDA
	  * @param entradasalida String
	  */
	  public void setENTRADASALIDA(String entradasalida){ this.ENTRADASALIDA = entradasalida; };

	  /**
	  * M?todo para obtener la informaci?n del atributo ENTRADASALIDA
	  * @return String
	  */
	  public String getENTRADASALIDA(){ return this.ENTRADASALIDA; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo INCGEN
	  * @param incgen String
	  */
	  public void setINCGEN(String incgen){ this.INCGEN = incgen; };

	  /**
	  * M?todo para obtener la informaci?n del atributo INCGEN
	  * @return String
	  */
	  public String getINCGEN(){ return this.INCGEN; };
	  

	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo MULTIPLE
	  * @param multiple String
	  */
	  public void setMULTIPLE(String multiple){ this.MULTIPLE = multiple; };

	  /**
	  * M?todo para obtener la informaci?n del atributo MULTIPLE
	  * @return String
	  */
	  public String getMULTIPLE(){ return this.MULTIPLE; };
	  
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo TEXTOAUXILIAR
	  * @param textoauxiliar String
	  */
	  public void setTEXTOAUXILIAR(String textoauxiliar){ this.TEXTOAUXILIAR = textoauxiliar; };

	  /**
	  * M?todo para obtener la informaci?n del atributo TEXTOAUXILIAR
	  * @return String
	  */
	  public String getTEXTOAUXILIAR(){ return this.TEXTOAUXILIAR; };
	  
	
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo FECHAFIRMA
	  * @param fechafirma String
	  */
	  public void setFECHAFIRMA(String fechafirma){ this.FECHAFIRMA = fechafirma; };

	  /**
	  * M?todo para obtener la informaci?n del atributo FECHAFIRMA
	  * @return String
	  */
	  public String getFECHAFIRMA(){ return this.FECHAFIRMA; };
	  
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo SISTEMA
	  * @param stma TrSistema
	  */
	  public void setSTMA(TrSistema stma){ this.STMA = stma; };

	  /**
	   * Para la asignaci?n de REFSTMA; crea el sistema si no existe
	   * @param refstma
	   */
	  public void setREFSTMA(TpoPK refstma)
	    { 
	      // STMA is created on first use, so getSTMA() never returns null after this call, even
	      // for a null argument. If STMA already holds an object, such as one passed to setSTMA,
	      // only its key is overwritten. Every other holder of that object sees the change.
	      if(STMA==null)
	        STMA = new TrSistema();
	      STMA.setREFSTMA(refstma);
	    };

	  /**
	  * M?todo para obtener la informaci?n del atributo STMA
	  * @return TrSistema
	  */
	  public TrSistema getSTMA(){ return this.STMA; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo PLANTILLA
	  * @param plantilla TrPlantilla
	  */
	  public void setPLANTILLA(TrPlantilla plantilla){ this.PLANTILLA= plantilla; };
	
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo RefPlantilla
	  * @param refplantilla TpoPK
	  */
	  public void setREFPLANTILLA(TpoPK refplantilla){
		  
		  // PLANTILLA is created on first use, so getPLANTILLA() never returns null after this
		  // call. An existing TrPlantilla, including one passed to setPLANTILLA, has its key
		  // replaced in place.
		  if(PLANTILLA==null)
			  PLANTILLA= new TrPlantilla();		  
		  PLANTILLA.setREFPLANTILLA(refplantilla);
	  };
	
	  /**
	  * M?todo para obtener la informaci?n del atributo Plantilla
	  * @return TrPlantilla
	  */
	  public TrPlantilla getPLANTILLA(){ return this.PLANTILLA; };
	  
	  
	  
	  /**
	   * Para la asignaci?n del atributo REFTIPODOC
	   * @param reftipodoc
	   */
	  public void setREFTIPODOC(TpoPK reftipodoc)
	  {
	     // The key is kept as given, not copied; only clone() makes a separate copy of it.
	     this.REFTIPODOC= reftipodoc;
	  }
	  
	  /**
	   * Para obtener REFTIPODOC
	   * @return Tpopk
	   */
	  public TpoPK getREFTIPODOC()
	  {
	      // Returns the stored key itself. hashCode depends on it, so changing it while this bean
	      // is held in a hash-based set or used as a map key leaves the bean under its old hash.
	      return REFTIPODOC;   
	  }
	  

	  /**
	  * M?todo para obtener la informaci?n del atributo INFORMAR
	  * @return String
	  */
	  public String getINFORMAR(){ return this.INFORMAR; };
	   

		/**
		* M?todo para la asignaci?n de informaci?n para el atributo INFORMAR
		* @param informar String
		*/
	  public void setINFORMAR(String informar){ this.INFORMAR = informar; };
	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo ARCHIVABLE
	  * @return String
	  */
	  public String getARCHIVABLE(){ return this.ARCHIVABLE; };
	  
	
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo ARCHIVABLE 
	  * @param archivable String
	  */
	  public void setARCHIVABLE(String archivable){ this.ARCHIVABLE =archivable; };
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo VERSIONABLE
	  * @return String
	  */
	  public String getVERSIONABLE(){ return this.VERSIONABLE; };
	  
		
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo VERSIONABLE
	  * @param versionable String
	  */
	  public void setVERSIONABLE(String versionable){ this.VERSIONABLE =versionable; };
	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo REUTILIZABLE
	  * @return String
	  */
	  public String getREUTILIZABLE(){return this.REUTILIZABLE;};
	 
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo REUTILIZABLE
	  * @param reutilizable String
	  */
	  public void setREUTILIZABLE(String reutilizable){this.REUTILIZABLE = reutilizable;};

	  
	  /**
	  * M?todo para obtener la informaci?n del atributo MODOGEN
	  * @return String
	  */
	  public String getMODOGEN(){ return this.MODOGEN; };

		
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo MODOGEN
	  * @param modogen String
	  */
	  public void setMODOGEN(String modogen){ this.MODOGEN = modogen; };
	  	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo FUSIONAR
	  * @return String
	  */
	  public String getFUSIONAR(){ return this.FUSIONAR; };

		
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo FUSIONAR
	  * @param fusionar String
	  */
	  public void setFUSIONAR(String fusionar){ this.FUSIONAR = fusionar; };
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo FIRMADIGI
	  * @return String
	  */
	  public String getFIRMADIGI(){ return this.FIRMADIGI; };
	
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo FIRMADIGI
	  * @param firmadigi String
	  */
	  public void setFIRMADIGI(String firmadigi){ this.FIRMADIGI=firmadigi; };
	    
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo TIPOFIRMA
	  * @return String
	  */
	  public String getTIPOFIRMA(){ return this.TIPOFIRMA; };
		
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo TIPOFIRMA
	  * @param tipofirma String
	  */
	  public void setTIPOFIRMA(String tipofirma){ this.TIPOFIRMA = tipofirma; };
	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo PLANTILLAOFFICE
	  * @return byte[]
	  */
	  public byte[] getPLANTILLAOFFICE(){ return this.PLANTILLAOFFICE; };

	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo PLANTILLAOFFICE
	  * @param plantillaoffice byte[]
	  */
	  public void setPLANTILLAOFFICE(byte[] plantillaoffice){ this.PLANTILLAOFFICE = plantillaoffice; };

	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo FORMATO
	  * @return String
	  */
	  public String getFORMATO(){ return this.FORMATO; };
	

	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo FORMATO
	  * @param formato String
	  */
	  public void setFORMATO(String formato){ this.FORMATO = formato; };
	  
	  
	  /**
	  * M?todo para obtener la informaci?n del atributo NOMBREFICHERO
	  * @return String
	  */
	  public String getNOMBREFICHERO(){ return this.NOMBREFICHERO; };

		
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo NOMBREFICHERO
	  * @param nombrefichero String
	  */
	  public void setNOMBREFICHERO(String nombrefichero){ this.NOMBREFICHERO = nombrefichero; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo REGISTRABLE
	  * @param registrable String
	  */
	  public void setREGISTRABLE(String registrable){ this.REGISTRABLE = registrable; };

	  /**
	  * M?todo para obtener la informaci?n del atributo REGISTRABLE
	  * @return String
	  */
	  public String getREGISTRABLE(){ return this.REGISTRABLE; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo NOTIFICABLE
	  * @param notificable String
	  */
	  public void setNOTIFICABLE(String notificable){ this.NOTIFICABLE = notificable; };

	  /**
	  * M?todo para obtener la informaci?n del atributo NOTIFICABLE
	  * @return String
	  */
	  public String getNOTIFICABLE(){ return this.NOTIFICABLE; };
	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo OBSOLETO
	  * @param obsoleto String
	  */
	  public void setOBSOLETO(String obsoleto){ this.OBSOLETO = obsoleto; };

	  /**
	  * M?todo para obtener la informaci?n del atributo OBSOLETO
	  * @return String
	  */
	  public String getOBSOLETO(){ return this.OBSOLETO; };

	  
	  /**
	  * M?todo para la asignaci?n de informaci?n para el atributo CODWANDA
	  * @param codwanda String
	  */
	  public void setCODWANDA(String codwanda){ this.CODWANDA = codwanda; };

	  /**
	  * M?todo para obtener la informaci?n del atributo CODWANDA
	  * @return String
	  */
	  public String getCODWANDA(){ return this.CODWANDA; };

	  
	  /** 
	  * M?todo que hace clone del objeto
	   * @return Object
	   * @throws CloneNotSupportedException
	   */
	  public Object clone() throws CloneNotSupportedException 
	  {
	    // Object.clone() copies every field by reference. The byte array PLANTILLAOFFICE is
	    // therefore shared by the original and the copy, and changing its bytes through either one
	    // shows in both.
	    Object obj = null;
	    // The key is cloned on its own so the copy's key can be changed without touching the
	    // original's.
	    try 
	    {
	      // Clono el objeto a nivel de clase
	      obj = super.clone();
	      // Si tiene objetos contenidos debo clonarlos por separado
	      if (REFTIPODOC != null) 
	        ((TrTipoDocumento)obj).setREFTIPODOC((TpoPK)REFTIPODOC.clone());
	      
	      // STMA and PLANTILLA are mutable beans that setREFSTMA and setREFPLANTILLA change in
	      // place. Without these copies, calling those setters on the clone would also change the
	      // original's nested objects.
	      if (STMA != null)
	    	  ((TrTipoDocumento)obj).setSTMA((TrSistema)STMA.clone());
	      
	      if (PLANTILLA != null)
	    	  ((TrTipoDocumento)obj).setPLANTILLA((TrPlantilla)PLANTILLA.clone());
	    	  
	      
	    }catch (CloneNotSupportedException ex) {
	    	System.out.println("No se pudo generar la copia del objeto");
	    }
	    return (obj);
	  } // clone
	  
	
	   /**
	   * M?todo que compara el objeto con otro
	   * @return Boolean
	   * @param o Object
	   * comparacion
	   */
	  public boolean equals(Object o)
	  {
	     TrTipoDocumento obj = null;
	     // instanceof is false for null and for unrelated classes, so both reach the final return
	     // false.
	     if (o instanceof TrTipoDocumento) 
	     {
	       obj = (TrTipoDocumento)o;
	  	     
	       if (obj == null) 
	        return false;
		    		   
	       // Each block below follows one rule. Two nulls match, and a null never matches a value.
	       // Otherwise the field's equals decides, and the first mismatch returns false.
	       if (REFTIPODOC == null) {
	           if (obj.REFTIPODOC != null)
	           return false;
	       } else if (!REFTIPODOC.equals(obj.REFTIPODOC))
	            return false;
	       
	       if (ETIQUETA == null) {
	           if (obj.ETIQUETA != null)
	           return false;
	       } else if (!ETIQUETA.equals(obj.ETIQUETA))
	            return false;
	       
	       if (NOMBRE == null) {
		       if (obj.NOMBRE != null)
		          return false;
	       } else if (!NOMBRE.equals(obj.NOMBRE))
		            return false;
	       
	       if (DESCRIPCION == null) {
		       if (obj.DESCRIPCION != null)
		          return false;
	       } else if (!DESCRIPCION.equals(obj.DESCRIPCION))
		            return false;
	       
	       if (ENTRADASALIDA == null) {
		       if (obj.ENTRADASALIDA != null)
		          return false;
	       } else if (!ENTRADASALIDA.equals(obj.ENTRADASALIDA))
		            return false;
	       
	       if (INCGEN == null) {
		       if (obj.INCGEN != null)
		          return false;
	       } else if (!INCGEN.equals(obj.INCGEN))
		            return false;
	   
	       if (MULTIPLE == null) {
		       if (obj.MULTIPLE != null)
		          return false;
	       } else if (!MULTIPLE.equals(obj.MULTIPLE))
		            return false;
	       
	       if (TEXTOAUXILIAR == null) {
		       if (obj.TEXTOAUXILIAR != null)
		          return false;
	       } else if (!TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR))
		            return false;
	      
	       if (FECHAFIRMA == null) {
		       if (obj.FECHAFIRMA != null)
		          return false;
	       } else if (!FECHAFIRMA.equals(obj.FECHAFIRMA))
		            return false;

	       // STMA and PLANTILLA are compared with their own equals, so their rules decide whether
	       // two document types match here.
	       if (STMA == null) {
		       if (obj.STMA != null)
		          return false;
	       } else if (!STMA.equals(obj.STMA))
		            return false;
	      
	       if (PLANTILLA == null) {
		       if (obj.PLANTILLA != null)
		          return false;
	       } else if (!PLANTILLA.equals(obj.PLANTILLA))
		            return false;

		   if (INFORMAR == null) {
				if (obj.INFORMAR != null)
					  return false;
			   } 
			   else if (!INFORMAR.equals(obj.INFORMAR))
				     return false;

		   if (ARCHIVABLE == null) {
				if (obj.ARCHIVABLE != null)
					  return false;
			   } 
			   else if (!ARCHIVABLE.equals(obj.ARCHIVABLE))
				     return false;
		   if (VERSIONABLE == null) {
				if (obj.VERSIONABLE != null)
					  return false;
			   } 
			   else if (!VERSIONABLE.equals(obj.VERSIONABLE))
				     return false;
		  
		   if (REUTILIZABLE == null) {
				if (obj.REUTILIZABLE != null)
					  return false;
			   } 
			   else if (!REUTILIZABLE.equals(obj.REUTILIZABLE))
				     return false;
		   
		   if (REGISTRABLE == null) {
				if (obj.REGISTRABLE != null)
					  return false;
			   } 
			   else if (!REGISTRABLE.equals(obj.REGISTRABLE))
				     return false;
		   
		   if (NOTIFICABLE == null) {
				if (obj.NOTIFICABLE != null)
					  return false;
			   } 
			   else if (!NOTIFICABLE.equals(obj.NOTIFICABLE))
				     return false;
		   
		   if (MODOGEN == null) {
				if (obj.MODOGEN != null)
					  return false;
			   } 
			   else if (!MODOGEN.equals(obj.MODOGEN))
				     return false;
		   
		   if (FUSIONAR == null) {
				if (obj.FUSIONAR != null)
					  return false;
			   } 
			   else if (!FUSIONAR.equals(obj.FUSIONAR))
				     return false;
		   
		   if (FIRMADIGI == null) {
				if (obj.FIRMADIGI != null)
					  return false;
			   } 
			   else if (!FIRMADIGI.equals(obj.FIRMADIGI))
				     return false;
		   
		   if (TIPOFIRMA == null) {
				if (obj.TIPOFIRMA != null)
					  return false;
			   } 
			   else if (!TIPOFIRMA.equals(obj.TIPOFIRMA))
				     return false;

		   // Arrays.equals compares the bytes, so two distinct arrays with the same content match.
		   // Two empty arrays match each other, but an empty array does not match null.
		   if (PLANTILLAOFFICE == null) {
				if (obj.PLANTILLAOFFICE != null)
					  return false;
			   } 
			   else if (!Arrays.equals(PLANTILLAOFFICE, obj.PLANTILLAOFFICE))
				     return false;
		   
		   if (FORMATO == null) {
				if (obj.FORMATO != null)
					  return false;
			   } 
			   else if (!FORMATO.equals(obj.FORMATO))
				     return false;

		   if (NOMBREFICHERO == null) {
				if (obj.NOMBREFICHERO != null)
					  return false;
			   } 
			   else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO))
				     return false;
		   
		   if (OBSOLETO == null) {
			   if (obj.OBSOLETO != null)
				   return false;
		   } 
		   else if (!OBSOLETO.equals(obj.OBSOLETO))
			   return false;
		  
		   if (CODWANDA == null) {
			   if (obj.CODWANDA != null)
				   return false;
		   } 
		   else if (!CODWANDA.equals(obj.CODWANDA))
			   return false;
	  
		   // Reached only when all 26 fields match. A field added to the class needs its own block
		   // above, or it will not affect equality.
		   return true;
	     }
	     return false;
	  }

	  
	  /**
	   * M?todo que muestra el objeto en texto
	   * @return String
	  */
	  public String toString() 
	  {
	     // The order is not the declaration order: REGISTRABLE and NOTIFICABLE come after
	     // REUTILIZABLE, and PLANTILLAOFFICE comes near the end. The byte array is appended as an
	     // object, so it prints as its array type and identity hash, not its bytes. STMA and
	     // PLANTILLA print through their own toString. The 26 values give 25 " / " separators, and
	     // each null prints as null.
	     return new StringBuffer().append(this.REFTIPODOC).append(" / ")
	                              .append(this.ETIQUETA).append(" / ")
	                              .append(this.NOMBRE).append(" / ")
	                              .append(this.DESCRIPCION).append(" / ")
	                              .append(this.ENTRADASALIDA).append(" / ")
	                              .append(this.INCGEN).append(" / ")
	                              .append(this.MULTIPLE).append(" / ")
	                              .append(this.TEXTOAUXILIAR).append(" / ")
	                              .append(this.FECHAFIRMA).append(" / ")
	                              .append(this.STMA).append(" / ")
	                              .append(this.PLANTILLA).append(" / ")
	                              .append(this.INFORMAR).append(" / ")
	                              .append(this.ARCHIVABLE).append(" / ")
	                              .append(this.VERSIONABLE).append(" / ")
	                              .append(this.REUTILIZABLE).append(" / ")
	                              .append(this.REGISTRABLE).append(" / ")
	                              .append(this.NOTIFICABLE).append(" / ")
	                              .append(this.MODOGEN).append(" / ")
	                              .append(this.FUSIONAR).append(" / ")
	                              .append(this.FIRMADIGI).append(" / ")
	                              .append(this.TIPOFIRMA).append(" / ")
	                              .append(this.OBSOLETO).append(" / ")
	                              .append(this.CODWANDA).append(" / ")
	                              .append(this.PLANTILLAOFFICE).append(" / ")
	                              .append(this.FORMATO).append(" / ")
	                              .append(this.NOMBREFICHERO).toString();

	  }
	  
	  
	  /**
	   * M?todo que da un Hascode para el objeto 
	   * @return int
	   */
	  public int hashCode()
	  {
	     // Only the key feeds the hash. Beans with equal keys hash alike whatever else they hold,
	     // and every bean with no key hashes to 0.
	     return this.REFTIPODOC!= null?this.REFTIPODOC.hashCode():0; 
	  }
	  
}
