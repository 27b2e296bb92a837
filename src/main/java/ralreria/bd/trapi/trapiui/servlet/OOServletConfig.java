/*
 * Wraps a container ServletConfig, passing the standard name, context and init-parameter calls
 * straight to it, and at construction resolves five extra settings once so the getters only return
 * stored values. Each setting is looked up first in the servlet's own init parameters and then in
 * the context-wide ones, except default-servlet, which is read from the servlet parameters only. A
 * missing value keeps the field's default.
 */
package ralreria.bd.trapi.trapiui.servlet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * <p><b>OOServletConfig</b>
 * <br>
 * Clase adaptada del contenerdor de la clase ServletConfig cara al Office online.
 *
 */
public class OOServletConfig implements ServletConfig {
	
  static final String DEFAULT_SERVLET_PARAMETER
      = "default-servlet"; // optional
  static final String DEPTH_LIMIT_PARAMETER
      = "depth-limit"; // optional
  static final String DEFAULT_MIME_TYPE_PARAMETER
      = "default-mime-type"; // optional
  static final String METHOD_FACTORY_PARAMETER
      = "method-factory";  // optional
  static final String SCOPE_PARAMETER
      = "scope";

  /**
   * The wrapped configuration; it must be assigned before getServletContext or getInitParameter
   * are called, which is why the constructor sets it first.
   */
  private final ServletConfig config;
  private boolean isDefaultServlet=true;
  private String defaultMimeType="text/plain";
  private int depthLimit=3;
  private String scope = "";
  private String methodFactory;

	public OOServletConfig(ServletConfig config) {
  	
	    this.config = config;
	
	    ServletContext context = getServletContext();
	    String value = null;
	    
	    value = getInitParameter(SCOPE_PARAMETER);
	    if(value == null) {
	      value = context.getInitParameter(SCOPE_PARAMETER);
	    }
	    if(value != null) scope = value;
	
	    value = getInitParameter(DEPTH_LIMIT_PARAMETER);
	    if(value == null) {
	      value = context.getInitParameter(DEPTH_LIMIT_PARAMETER);
	    }
	    // A non-numeric depth-limit makes parseInt throw NumberFormatException out of the
	    // constructor, so "3" gives 3 but "three" fails.
	    if(value != null) depthLimit = Integer.parseInt(value);
	
	    value = getInitParameter(DEFAULT_MIME_TYPE_PARAMETER);
	    if(value == null) {
	      value = context.getInitParameter(DEFAULT_MIME_TYPE_PARAMETER);
	    }
	    if(value != null) defaultMimeType = value;
	
	    value = getInitParameter(DEFAULT_SERVLET_PARAMETER);
	    // Boolean.valueOf yields true only for "true" in any letter case, so a value such as "yes"
	    // or "1" turns the default true into false.
	    if(value != null) isDefaultServlet = Boolean.valueOf(value).booleanValue();
	
	    value = getInitParameter(METHOD_FACTORY_PARAMETER);
	    if(value == null) {
	    	value = context.getInitParameter(METHOD_FACTORY_PARAMETER);
	    }
	    if(value != null) methodFactory = value;
  	}
	
	public String getDefaultMimeType() { return defaultMimeType; }
	public int getDepthLimit() { return depthLimit; }
	public String getInitParameter(String param) { return config.getInitParameter(param); }
	public Enumeration getInitParameterNames() { return config.getInitParameterNames(); }
	public String getMethodFactory() { return methodFactory; }
	public String getScope() { return scope; }
	public ServletContext getServletContext() {	return config.getServletContext();	}
	public String getServletName() { return config.getServletName(); }
	public boolean isDefaultServlet() {	return isDefaultServlet; }
}
