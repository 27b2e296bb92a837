package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.exception.TrException;
import ralreria.util.FormatoFecha;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>TrFechaUtilDAO: convierte a fecha los valores de texto de par&aacute;metros y variables.</p>
 * <p>Es la operaci&oacute;n inversa de TrUtil.obtenerFechaUtil: el texto viene con la m&aacute;scara
 * de fecha de la sesi&oacute;n (m&aacute;scara de TO_DATE, por ejemplo DD/MM/YYYY HH24:MI:SS), y la
 * conversi&oacute;n la hace la propia base de datos (tipo de conexi&oacute;n 1 Oracle, 3
 * PostgreSQL) para que la interpretaci&oacute;n sea la misma que la de las funciones SQL.</p>
 */
public final class TrFechaUtilDAO implements Serializable {
	private static final long serialVersionUID = -5310986125774028573L;
	private Conexion conexion=null;
	private final int tipoConexion;
	private final Log log = new Log(this.getClass().getName()) ;

	/**
	 * Constructor de TrFechaUtilDAO
	 *
	 * @param conexion Conexion
	 * @param tipoConexion Tipo de conexión (1: Oracle, 3: PostgreSQL)
	 */
	public TrFechaUtilDAO(Conexion conexion, int tipoConexion){
		this.conexion=conexion;
		this.tipoConexion=tipoConexion;
	}

	/**
	 * obtenerFechaUtilParam: obtiene la fecha que representa un texto con la máscara indicada
	 *
	 * @param valor String texto de la fecha (por ejemplo "25/12/2024 10:30:00")
	 * @param formatoFecha String máscara de la fecha (FormatoFecha); null para DD/MM/YYYY
	 * @return Timestamp fecha obtenida, null si valor es null
	 *
	 * @throws TrException si el texto no es una fecha con esa máscara
	 */
	public Timestamp obtenerFechaUtilParam(String valor, String formatoFecha) throws TrException {

		if (valor==null)
			return null;
		String mascara = (formatoFecha==null) ? FormatoFecha.DD_MM_YYYY : formatoFecha;

		String methodName="obtenerFechaUtilParam(String, String)";
		if (log.isInfoEnabled()) {
			log.info("Dentro del método "+methodName, methodName);
			log.info("Parámetros :: valor : "+valor+", formatoFecha : "+mascara, methodName);
		}

		// Sin conversión en base de datos (MySQL) se usa el patrón Java equivalente a la máscara
		if (tipoConexion!=1 && tipoConexion!=3)
			return obtenerFechaJava(valor, mascara);

		if (conexion==null)
			throw new TrException("Se ha perdido la conexión");

		PreparedStatement pstmt=null;
		ResultSet rs=null;
		Timestamp fecha=null;
		try {
			Connection conn = conexion.getConexion();
			StringBuffer query = (tipoConexion==1)
				? new StringBuffer("SELECT TO_DATE(?, ?) FROM DUAL")
				: new StringBuffer("SELECT TO_TIMESTAMP(?, ?)");
			pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
			pstmt.setString(1, valor);
			pstmt.setString(2, mascara);
			if (log.isDebugEnabled())
				log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
			rs = pstmt.executeQuery();
			if (rs.next())
				fecha = rs.getTimestamp(1);
			rs.close();
			pstmt.close();
		}
		catch (Exception ex) {
			RecursosBDUtil.cerrarRecursos(pstmt, rs);
			if (log.isErrorEnabled())
				log.error(ex);
			throw new TrException(ex.getMessage(), ex);
		}
		return fecha;
	}

	/**
	 * Convierte el texto con el patrón Java equivalente a la máscara (el mismo que usa
	 * TrUtil.obtenerFechaUtil para el sentido contrario).
	 */
	private Timestamp obtenerFechaJava(String valor, String mascara) throws TrException {
		try {
			// Se traduce la máscara (DD/MM/YYYY HH24:MI:SS) a su patrón Java (dd/MM/yyyy HH:mm:ss)
			String patron = mascara.toUpperCase();
			String[][] equivalencias = {{"YYYY", "yyyy"}, {"HH24", "HH"}, {"HH12", "hh"}, {"YY", "yy"},
				{"DD", "dd"}, {"MM", "MM"}, {"MI", "mm"}, {"SS", "ss"}, {"HH", "hh"}};
			StringBuffer sb = new StringBuffer();
			int i = 0;
			int finCita = -1;
			siguiente:
			while (i < patron.length()) {
				for (int j = 0; j < equivalencias.length; j++) {
					if (patron.startsWith(equivalencias[j][0], i)) {
						sb.append(equivalencias[j][1]);
						i += equivalencias[j][0].length();
						continue siguiente;
					}
				}
				char c = patron.charAt(i++);
				if (Character.isLetter(c) && sb.length() == finCita)
					sb.insert(finCita++ - 1, c);
				else if (Character.isLetter(c))
					finCita = sb.append('\'').append(c).append('\'').length();
				else
					sb.append(c);
			}
			SimpleDateFormat sdf = new SimpleDateFormat(sb.toString());
			sdf.setLenient(false);
			return new Timestamp(sdf.parse(valor).getTime());
		}
		catch (Exception ex) {
			throw new TrException(ex.getMessage(), ex);
		}
	}
}
