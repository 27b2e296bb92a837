package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrConfiguracionBus;
import ralreria.exception.TrException;

/**
 * TrConfiguracionBusDAO 
 * DAO de la entidad TrConfiguracionBus.
 */
public final class TrConfiguracionBusDAO implements Serializable
{        
	/** Identificador */
    private static final long serialVersionUID = -4883692466977670637L;
    
	/**
	 * Método que obtiene los valores por defecto.
	 * 
	 * @param conexion, conexión establecida
	 * @param idComp, identificador del componente
	 * @param informar, indicador de informar su nulo
 	 *
	 * @return TpoPK, la entidad encontrada
	 */	
    private TpoPK getValoresPorDefecto(Conexion conexion, TpoPK idComp, TpoString informar) {
    	
    	if (conexion == null)
    		return new TpoPK();
    	
    	PreparedStatement pstmt = null;
        ResultSet rs = null;
        TpoPK idStma = new TpoPK();
        // The default system code is the GN_CONSTANTES value under "TRSTMA". It is null when that
        // constant is absent.
        String stmaPorDefecto = this.getGnFuValor(conexion, "TRSTMA");		
		
		try {
			
			Connection conn = conexion.getConexion();
			
			/* Obtenemos idStma por defecto, no tiene porque devolver nada*/
			pstmt = conn.prepareStatement("SELECT X_STMA , V_CONEX_BUS, " +
					"COMP_X_COMP_INF FROM GN_SISTEMAS WHERE C_SISTEMA = ?");

	        pstmt.setString(1, stmaPorDefecto);

	        rs = pstmt.executeQuery();

	        // idComp and informar are output parameters. They are set only when the default system
	        // exists, and otherwise keep what the caller passed.
	        if (rs.next()) {
				idStma.setPkVal(rs.getBigDecimal("X_STMA"));
				idComp.setPkVal(rs.getBigDecimal("COMP_X_COMP_INF"));
				informar.setStrVal(rs.getString("V_CONEX_BUS"));
	        }
	        
	        rs.close();					
			pstmt.close();
		} catch ( Exception ex ) {
			 // Errors here are printed and not rethrown. The caller then gets an empty key or one
			 // partly filled.
			 ex.printStackTrace();
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		
		return idStma;
	}

	/**
	 * Método que obtiene el código por defecto en la base de datos.
	 * 
	 * @param conexion, conexión establecida
	 * @param cod, código
	 * 
	 * @return el valor de base de datos en clave cod
	 */
	private String getGnFuValor(Conexion conexion, String cod) {
		
		if (conexion == null)
			return null;
		
		String valor = null;
		PreparedStatement pstmt = null;
        ResultSet rs = null;
		try {
			
			Connection conn = conexion.getConexion();

			pstmt = conn.prepareStatement("SELECT V_CONSTANTE FROM GN_CONSTANTES " +
					"WHERE C_CONSTANTE = ?");

			pstmt.setString(1, cod);	

			rs = pstmt.executeQuery();				
	        // Only the first column of the first row is used. null is returned when there is no
	        // row, no connection or an error.
	        if (rs.next())
				valor = rs.getString(1);
	        
	        rs.close();
			pstmt.close();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		
		return valor;
	}

	/**
	 * Obtiene la configuración para la tabla GN_SISTEMAS. 
	 * Lee los datos correspondientes al sistema que se ha pasado por parámetro.
	 *
	 * @param conexion, conexión establecida
	 * @param idSistema, identificador del sistema
		 * 
	 * @exception TrException, excepción de la capa
	 * 
	 * @return TrConfiguracionBus, la configuración buscada
	 */
	public TrConfiguracionBus obtenerConfiguracionBus(Conexion conexion, 
												TpoPK idSistema) throws TrException {
						
		if (conexion == null)
			throw new TrException("Se ha perdido la conexión");
			
		TpoPK stmaDefecto = null;			//Sistema por defecto
		TpoPK compDefecto = new TpoPK();	//Componente para su información por defecto
		TpoString informarDef = new TpoString();
		TpoPK stma = null;	
		
		TrConfiguracionBus configBus = null;		

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			
			/* Obtenemos idStma por defecto */
			stmaDefecto = this.getValoresPorDefecto(conexion, compDefecto, informarDef);		
			
			StringBuffer query = new StringBuffer();
			query.append("SELECT DISTINCT V_CONEX_BUS ");
			query.append(" ,COMP_X_COMP_INF ");
			query.append(" FROM GN_SISTEMAS ");
			query.append(" ,TR_COMPONENTES ");
			// A system with no info component still yields rows, one for each component in
			// TR_COMPONENTES. DISTINCT collapses them into one.
			query.append(" WHERE (X_COMP = COMP_X_COMP_INF OR COMP_X_COMP_INF IS NULL) ");
			query.append(" AND X_STMA = ? ");
						
			/*Si el método recibe id_Sistema como parámetro lo
			 * utilizamos y si no, cargamos el que haya por defecto.*/
			if (idSistema != null && idSistema.getPkVal() != null)
				stma = idSistema;
			else
				stma = stmaDefecto;
			
			pstmt = conexion.getConexion().prepareStatement(query.toString());
			pstmt.setBigDecimal(1,stma.getPkVal());
			
			rs = pstmt.executeQuery();
			
			// Only the first row is used.
			if (rs.next()) {			
				configBus = new TrConfiguracionBus();
				configBus.setCONEXIONBUS(rs.getString("V_CONEX_BUS"));
				
				BigDecimal idComp = rs.getBigDecimal("COMP_X_COMP_INF");
				
				if (idComp != null)
					configBus.setREFCOMPONENTE(new TpoPK(idComp));
			}			
			
			rs.close();
			pstmt.close();

			/* Si CONEXIONBUS = N entonces REFCOMPONENTE = null */
			
			if (configBus == null)
				return configBus;
			else if ("N".equalsIgnoreCase(configBus.getCONEXIONBUS())) {
				configBus.setREFCOMPONENTE(null);
				return configBus;
			}
			else if (configBus.getREFCOMPONENTE() == null || 
					configBus.getREFCOMPONENTE().getPkVal() == null) {
				if ("N".equalsIgnoreCase(informarDef.getStrVal())) {
					configBus.setCONEXIONBUS("N");
					configBus.setREFCOMPONENTE(null);
				}
				else if (compDefecto != null && compDefecto.getPkVal() != null)
					configBus.setREFCOMPONENTE(compDefecto);
				else
					configBus.setCONEXIONBUS("N");				
			}

		} catch(SQLException ex) {
				// Only SQLException is wrapped. Errors in the default lookups were already caught
				// in the helpers.
				throw new TrException(ex.getMessage(),ex);
		} finally {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
		}
		
		return configBus;
	}
}
