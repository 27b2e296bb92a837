/*
 * Holds one row of TR_EXTREMOSTRAN_GR: its key, the integers XIZQ, YARR, ANCHO and ALTO, a TIPO
 * string, two Long colour values, and references to a TrDefProcedimientoGr, a TrFase and a
 * TrMetafaseGr. The Campo constants map each field to its table-qualified column. Besides plain
 * setters, three setREF methods let a caller supply only a foreign key: they create an empty
 * referenced object when none is held and write the key into it. equals compares every field,
 * hashCode uses only the key, and clone copies the key and the three referenced objects.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrExtremoTransicionGr implements Serializable, Cloneable
  {
    /**
     * Fixed so that instances serialized earlier can still be read after recompiling; changing it
     * breaks deserialization of those forms.
     */
    private static final long serialVersionUID = 2427701031268270011L;

    private TpoPK   REFEXTREMOGR             = null;
    
    /**
     * The four Integer values are nullable. Integer values cannot change, so clone can share them
     * and copies stay independent.
     */
    private Integer XIZQ                     = null;
    
    private Integer YARR                     = null;		
    
    private Integer ANCHO                    = null;
    
    private Integer ALTO                     = null;    
    
    private TrDefProcedimientoGr DEFPROCGR     = null;    
    
    private TrFase  FASE                     = null;
    
    private String  TIPO                     = null;
  		
    private TrMetafaseGr  METAFASEGR           = null;
    
    /**
     * Both colours are stored as Long to match NUMBER columns; no range or format is checked here.
     */
    private Long COLORFONDO                  = null;
    
    private Long COLORTEXTO                  = null;
    
    /**
     * Each constant pairs a table-qualified column with its TipoCampo; DDPG_X_DDPG, FASE_X_FASE
     * and METG_X_METG correspond to the setREF methods, which take keys, rather than to key fields
     * of their own.
     */
    public static final Campo CAMPO_REFEXTREMOGR= new CampoSimple( "TR_EXTREMOSTRAN_GR.X_EXTG", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_XIZQ        = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_XIZQ", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_YARR        = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_YARR", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_ANCHO       = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_ANCHO", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_ALTO        = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_ALTO", TipoCampo.TIPO_NUMBER );    
    public static final Campo CAMPO_REFDEFPROCGR= new CampoSimple( "TR_EXTREMOSTRAN_GR.DDPG_X_DDPG", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_REFFASE     = new CampoSimple( "TR_EXTREMOSTRAN_GR.FASE_X_FASE", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_TIPO        = new CampoSimple( "TR_EXTREMOSTRAN_GR.V_TIPO", TipoCampo.TIPO_VARCHAR2 );
    public static final Campo CAMPO_REFMETAFASEGR  = new CampoSimple( "TR_EXTREMOSTRAN_GR.METG_X_METG", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_COLORFONDO  = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_COLOR_FONDO", TipoCampo.TIPO_NUMBER );
    public static final Campo CAMPO_COLORTEXTO  = new CampoSimple( "TR_EXTREMOSTRAN_GR.N_COLOR_TEXTO", TipoCampo.TIPO_NUMBER );

    public void setREFEXTREMOGR(TpoPK refextremogr)
    {
       REFEXTREMOGR = refextremogr;
    }

    public TpoPK getREFEXTREMOGR()
    {
       return REFEXTREMOGR;
    }
    
    public void setXIZQ(Integer xizq)
    {
       XIZQ = xizq;
    }

    public Integer getXIZQ()
    {
       return XIZQ;
    }
    
    public void setYARR(Integer yarr)
    {
       YARR = yarr;
    }

    public Integer getYARR()
    {
       return YARR;
    }
    
    public void setANCHO(Integer ancho)
    {
       ANCHO = ancho;
    }

    public Integer getANCHO()
    {
       return ANCHO;
    }
    
    public void setALTO(Integer alto)
    {
       ALTO = alto;
    }

    public Integer getALTO()
    {
       return ALTO;
    }
    
    public void setDEFPROCGR(TrDefProcedimientoGr defprocgr)
    {
       DEFPROCGR = defprocgr;
    }
    /**
     * Creates a TrDefProcedimientoGr holding only the key while none is held. If one is already
     * held, its key is overwritten in place, so an object passed earlier to setDEFPROCGR, and
     * anything else sharing it, sees the new key. Calling setDEFPROCGR afterwards replaces this
     * placeholder entirely.
     */
    public void setREFDEFPROCGR(TpoPK refdefprocgr)
    {
    	if (DEFPROCGR==null) DEFPROCGR = new TrDefProcedimientoGr();
    	DEFPROCGR.setREFDEFPROCGR(refdefprocgr);
    }
    
    public TrDefProcedimientoGr getDEFPROCGR()
    {
       return DEFPROCGR;
    }
    
    public void setFASE(TrFase fase)
    {
       FASE =  fase;
    }
    /**
     * Follows the same pattern for the phase: a new TrFase is created only while FASE is null;
     * otherwise the key of the TrFase already held changes in place.
     */
    public void setREFFASE(TpoPK reffase)
    {
    	if (FASE==null) FASE = new TrFase();
    	FASE.setREFFASE(reffase);
    }

    public TrFase getFASE()
    {
       return FASE;
    }
    
    public void setTIPO(String tipo)
    {
       TIPO = tipo;
    }

    public String getTIPO()
    {
       return TIPO;
    }
    
    public void setMETAFASEGR(TrMetafaseGr metafasegr)
    {
       METAFASEGR =  metafasegr;
    }
    
    /**
     * Follows the same pattern again. On a fresh instance METAFASEGR is null, so the first call
     * creates a TrMetafaseGr with just this key. A second call with another key reuses that object
     * and overwrites its key instead of creating a new one.
     */
    public void setREFMETAFASEGR(TpoPK refmetafasegr)
    {
    	if (METAFASEGR==null) METAFASEGR = new TrMetafaseGr();
    	METAFASEGR.setREFMETAFASEGR(refmetafasegr);
    }

    public TrMetafaseGr getMETAFASEGR()
    {
       return METAFASEGR;
    }
    
    public void setCOLORFONDO(Long colorfondo)
    {
       COLORFONDO = colorfondo;
    }
    
    public Long getCOLORFONDO()
    {
       return COLORFONDO;
    }

    public void setCOLORTEXTO(Long colortexto)
    {
       COLORTEXTO = colortexto;
    }
    
    public Long getCOLORTEXTO()
    {
       return COLORTEXTO;
    }
    
   /**
    * Object.clone copies every field first, then the key and the three referenced objects are
    * replaced by their own clones. The Integer, Long and String fields stay shared, and since
    * those types cannot change, no edit passes between copy and original through them.
    */
   public Object clone() throws CloneNotSupportedException
    {
       Object obj = null;
       try
       {
          obj = super.clone();

          if (this.REFEXTREMOGR != null)
             ((TrExtremoTransicionGr) obj).setREFEXTREMOGR((TpoPK)this.REFEXTREMOGR.clone());

          if (this.DEFPROCGR != null)
             ((TrExtremoTransicionGr) obj).setDEFPROCGR((TrDefProcedimientoGr)this.DEFPROCGR.clone());

          if (this.FASE != null)
             ((TrExtremoTransicionGr) obj).setFASE((TrFase)this.FASE.clone());

          if (this.METAFASEGR != null)
             ((TrExtremoTransicionGr) obj).setMETAFASEGR((TrMetafaseGr)this.METAFASEGR.clone());          

       }
       catch (CloneNotSupportedException ex)
       {
          // super.clone cannot fail because the class implements Cloneable, so only a failing
          // nested clone reaches here. The message is printed and the partly copied obj is
          // returned, with the later references still shared with the original.
          System.out.println("No se pudo generar la copia del objeto");
       }
   
       return obj;
    }

   /**
    * Null or a different type returns false through instanceof. Otherwise all eleven fields are
    * compared, each treating two nulls as equal, and the method stops at the first difference.
    */
   public boolean equals(Object o)
   {   
       TrExtremoTransicionGr obj = null;
       if (o instanceof TrExtremoTransicionGr)
       {
          obj = (TrExtremoTransicionGr)o;
          if (obj == null)
             return false;                    
          if (this.REFEXTREMOGR == null)
          {
             if (obj.REFEXTREMOGR != null)
                return false;
          }
          else if (!this.REFEXTREMOGR.equals(obj.REFEXTREMOGR))
             return false;          
          if (this.XIZQ == null)
          {
             if (obj.XIZQ != null)
                return false;
          }
          else if (!this.XIZQ.equals(obj.XIZQ))
             return false;
          if (this.YARR == null)
          {
             if (obj.YARR != null)
                return false;
          }
          else if (!this.YARR.equals(obj.YARR))
             return false;
          if (this.ANCHO == null)
          {
             if (obj.ANCHO != null)
                return false;
          }
          else if (!this.ANCHO.equals(obj.ANCHO))
             return false;
          if (this.ALTO == null)
          {
             if (obj.ALTO != null)
                return false;
          }
          else if (!this.ALTO.equals(obj.ALTO))
             return false;
          // Referenced objects are compared with their own equals. Whether a placeholder built by
          // setREFFASE or a sibling method equals a fully loaded object with the same key depends
          // on how that class defines equals.
          if (this.DEFPROCGR == null)
          {
             if (obj.DEFPROCGR != null)
                return false;
          }
          else if (!this.DEFPROCGR.equals(obj.DEFPROCGR))
             return false;
          if (this.FASE == null)
          {
             if (obj.FASE != null)
                return false;
          }
          else if (!this.FASE.equals(obj.FASE))
             return false;
          if (this.TIPO == null)
          {
             if (obj.TIPO != null)
                return false;
          }
          else if (!this.TIPO.equals(obj.TIPO))
             return false;
          if (this.METAFASEGR == null)
          {
             if (obj.METAFASEGR != null)
                return false;
          }
          else if (!this.METAFASEGR.equals(obj.METAFASEGR))
             return false;
          if (this.COLORFONDO == null)
          {
             if (obj.COLORFONDO != null)
                return false;
          }
          else if (!this.COLORFONDO.equals(obj.COLORFONDO))
             return false;
          if (this.COLORTEXTO == null)
          {
             if (obj.COLORTEXTO != null)
                return false;
          }
          else if (!this.COLORTEXTO.equals(obj.COLORTEXTO))
             return false;

          return true;
       }
       return false;
    }   
   
   /**
    * The order differs from equals: the two colours come right after ALTO, before DEFPROCGR; null
    * fields print as null.
    */
   public String toString()
   {
      return new StringBuffer()
         .append(this.REFEXTREMOGR).append(" / ")
         .append(this.XIZQ).append(" / ")
         .append(this.YARR).append(" / ")
         .append(this.ANCHO).append(" / ")
         .append(this.ALTO).append(" / ")
         .append(this.COLORFONDO).append(" / ")
         .append(this.COLORTEXTO).append(" / ")
         .append(this.DEFPROCGR).append(" / ")
         .append(this.FASE).append(" / ")
         .append(this.TIPO).append(" / ")
         .append(this.METAFASEGR)
         .toString();
   }
   
   /**
    * The hash uses REFEXTREMOGR alone and falls back to zero when it is null. Keep
    * that key among the fields equals compares.
    */
   public int hashCode()
   {
       return this.REFEXTREMOGR != null ? this.REFEXTREMOGR.hashCode() : 0; 
   }
}
