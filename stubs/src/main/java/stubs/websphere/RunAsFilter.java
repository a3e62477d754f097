/*
 * The host's part of the WebSphere stand-in for servlets outside the portal (ResourceServlet): runs
 * each request as its remote user, or as the init parameter portal.user when it has none, so that
 * the stand-in com.ibm.websphere.security.auth.WSSubject can name the run-as subject.
 */
package stubs.websphere;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class RunAsFilter implements Filter
{
	private static final ThreadLocal s_user = new ThreadLocal();
	private String m_defaultUser;

	public static String currentUser()
	{
		return (String)s_user.get();
	}

	public void init(FilterConfig config)
	{
		m_defaultUser = config.getInitParameter("portal.user");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException
	{
		String user = ((HttpServletRequest)request).getRemoteUser();
		s_user.set(user != null ? user : m_defaultUser);
		try
		{
			chain.doFilter(request, response);
		}
		finally
		{
			s_user.remove();
		}
	}

	public void destroy()
	{
	}
}
