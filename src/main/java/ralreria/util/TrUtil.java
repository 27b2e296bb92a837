package ralreria.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ralreria.bd.Conexion;

/**
 * M&eacute;todos de utilidad de la plataforma Ralreria.
 */
public final class TrUtil {

  /** Tipos MIME por extensi&oacute;n (en min&uacute;sculas, sin punto). */
  private static final Map TIPOS_MIME = new HashMap();

  static {
    String[][] tipos = {
        {"pdf", "application/pdf"}, {"doc", "application/msword"}, {"dot", "application/msword"},
        {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
        {"xls", "application/vnd.ms-excel"},
        {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
        {"ppt", "application/vnd.ms-powerpoint"},
        {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
        {"odt", "application/vnd.oasis.opendocument.text"},
        {"ods", "application/vnd.oasis.opendocument.spreadsheet"},
        {"odp", "application/vnd.oasis.opendocument.presentation"},
        {"rtf", "application/rtf"}, {"txt", "text/plain"}, {"htm", "text/html"}, {"html", "text/html"},
        {"xml", "text/xml"}, {"csv", "text/csv"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"},
        {"gif", "image/gif"}, {"png", "image/png"}, {"bmp", "image/bmp"}, {"tif", "image/tiff"},
        {"tiff", "image/tiff"}, {"zip", "application/zip"}, {"p7s", "application/pkcs7-signature"},
        {"xsig", "text/xml"}};
    for (int i = 0; i < tipos.length; i++)
      TIPOS_MIME.put(tipos[i][0], tipos[i][1]);
  }

  private TrUtil() {
  }

  /**
   * Prepara una sentencia.
   * @param conn Conexi&oacute;n.
   * @param sql Texto de la sentencia.
   * @param loggable Si es true se devuelve un LoggableStatement, cuyo getQueryString() muestra
   *          la sentencia con los valores asignados.
   * @return Sentencia preparada.
   * @throws SQLException
   */
  public static PreparedStatement createPreparedStatement(Connection conn, StringBuffer sql,
      boolean loggable) throws SQLException {
    if (loggable)
      return new LoggableStatement(conn, sql.toString());
    return conn.prepareStatement(sql.toString());
  }

  /**
   * @param valor Valor a comprobar.
   * @param porDefecto Valor devuelto si valor es null.
   * @return valor, o porDefecto si valor es null.
   */
  public static String comprobarNulo(String valor, String porDefecto) {
    return valor == null ? porDefecto : valor;
  }

  /**
   * Lee un stream completo.
   * @param in Stream a leer.
   * @return Contenido del stream, o null si in es null.
   * @throws IOException
   */
  public static byte[] inputStreamToByte(InputStream in) throws IOException {
    if (in == null)
      return null;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[Constantes.BUFFER_SIZE];
    int leidos;
    while ((leidos = in.read(buffer)) != -1)
      out.write(buffer, 0, leidos);
    return out.toByteArray();
  }

  /**
   * Formatea una fecha con una m&aacute;scara de estilo Oracle (DD/MM/YYYY HH24:MI:SS, ...).
   * @param fecha Fecha a formatear.
   * @param formato M&aacute;scara Oracle.
   * @return Fecha formateada, o null si fecha es null.
   */
  public static String obtenerFechaUtil(Timestamp fecha, String formato) {
    if (fecha == null)
      return null;
    String mascara = formato == null ? FormatoFecha.DD_MM_YYYY : formato.toUpperCase();
    String[][] equivalencias = {{"YYYY", "yyyy"}, {"HH24", "HH"}, {"HH12", "hh"}, {"YY", "yy"},
        {"DD", "dd"}, {"MM", "MM"}, {"MI", "mm"}, {"SS", "ss"}, {"HH", "hh"}};
    StringBuffer patron = new StringBuffer();
    int i = 0;
    int finCita = -1;
    siguiente:
    while (i < mascara.length()) {
      for (int j = 0; j < equivalencias.length; j++) {
        if (mascara.startsWith(equivalencias[j][0], i)) {
          patron.append(equivalencias[j][1]);
          i += equivalencias[j][0].length();
          continue siguiente;
        }
      }
      char c = mascara.charAt(i++);
      // Cualquier otro carácter se copia literalmente
      if (c == '\'')
        patron.append("''");
      else if (Character.isLetter(c) && patron.length() == finCita)
        patron.insert(finCita++ - 1, c);
      else if (Character.isLetter(c))
        finCita = patron.append('\'').append(c).append('\'').length();
      else
        patron.append(c);
    }
    return new SimpleDateFormat(patron.toString()).format(fecha);
  }

  /**
   * Lee el texto de un CLOB.
   * @param conexion Conexi&oacute;n de la que procede el CLOB.
   * @param clob CLOB a leer.
   * @return Texto, o null si clob es null.
   * @throws SQLException
   * @throws IOException
   */
  public static String clobToString(Conexion conexion, Clob clob) throws SQLException, IOException {
    if (clob == null)
      return null;
    Reader reader = clob.getCharacterStream();
    StringBuffer texto = new StringBuffer();
    char[] buffer = new char[Constantes.BUFFER_SIZE];
    int leidos;
    try {
      while ((leidos = reader.read(buffer)) != -1)
        texto.append(buffer, 0, leidos);
    } finally {
      reader.close();
    }
    return texto.toString();
  }

  /**
   * Escribe un texto en un CLOB recién seleccionado, sustituyendo su contenido.
   * @param clob Localizador del CLOB.
   * @param texto Texto a escribir (null lo deja vac&iacute;o).
   * @throws SQLException
   */
  public static void stringToClob(Clob clob, String texto) throws SQLException {
    String valor = texto == null ? "" : texto;
    if (valor.length() > 0)
      clob.setString(1, valor);
    if (clob.length() > valor.length())
      clob.truncate(valor.length());
  }

  /**
   * Crea un CLOB temporal de la conexi&oacute;n con el texto indicado.
   * @param conexion Conexi&oacute;n.
   * @param texto Texto del CLOB.
   * @return CLOB creado por el driver (oracle.sql.CLOB en Oracle).
   * @throws SQLException
   */
  public static Clob stringToClob(Conexion conexion, String texto) throws SQLException {
    Clob clob = conexion.getConexion().createClob();
    stringToClob(clob, texto);
    return clob;
  }

  /**
   * Recorta un texto.
   * @param texto Texto (puede ser null).
   * @param max N&uacute;mero m&aacute;ximo de caracteres.
   * @return Texto con a lo sumo max caracteres, o null si texto es null.
   */
  public static String shortString(String texto, int max) {
    if (texto == null || texto.length() <= max)
      return texto;
    return texto.substring(0, max);
  }

  /**
   * Indica si un texto es un n&uacute;mero. No admite null, blancos ni caracteres extra.
   * @param texto Texto a comprobar.
   * @return true si es num&eacute;rico.
   */
  public static boolean esNumerico(String texto) {
    if (texto == null)
      return false;
    try {
      new BigDecimal(texto);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Devuelve el tipo MIME de una extensi&oacute;n.
   * @param extension Extensi&oacute;n sin punto.
   * @return Tipo MIME, o null si no se conoce.
   */
  public static String devolverTipoMime(String extension) {
    if (extension == null)
      return null;
    return (String) TIPOS_MIME.get(extension.toLowerCase());
  }

  /**
   * Copia las entradas de origen en destino; los valores no nulos se guardan como String.
   * @param destino Map a actualizar.
   * @param origen Map con los nuevos valores.
   */
  public static void updateMap(Map destino, Map origen) {
    if (destino == null || origen == null)
      return;
    for (Iterator it = origen.entrySet().iterator(); it.hasNext();) {
      Map.Entry entrada = (Map.Entry) it.next();
      Object valor = entrada.getValue();
      destino.put(entrada.getKey(), valor == null ? null : valor.toString());
    }
  }
}
