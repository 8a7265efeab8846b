/*
 * Fetches a URL over HTTP or HTTPS and returns the response body as a string, or the empty string
 * on a malformed URL or an I/O failure. Before each request, the Bouncy Castle JCE and JSSE
 * providers are inserted at the front of the security provider list.
 */
package com.garsazo.patch.support;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Security;
import java.util.HashMap;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

 public class UrlExplorer{
		/*
		 * method which returns the response body as a string
		 * @parameter fromThis is the URL without the scheme
		 * @parameter params are the parameters sent in the query string
		 */
		public static String get(String fromThis,HashMap<?, ?> params, boolean isSecure){

			// insertProviderAt skips a provider that is already installed, so repeated calls add
			// nothing more. On the first call the JSSE provider goes in second and so ends up at
			// position 1.
			Security.insertProviderAt(new BouncyCastleProvider(), 1);
        	Security.insertProviderAt(new BouncyCastleJsseProvider(), 1);
			InputStream is = null;
			String retStr = "";
			try{
				StringBuffer sb = new StringBuffer();
				String key = "";
				String value = "";
				// Each pair becomes key=value& in the map's iteration order, leaving a trailing &;
				// a non-String key or value throws ClassCastException, which no catch below
				// handles.
				if(params!=null){
					for(Object keyObj: params.keySet()){
						key = (String)keyObj;
						value = (String)params.get(keyObj);
						sb.append(key+"="+value+"&");
					}
				}
			
				String requestStr = sb.toString();
				String scheme = "http://";
				if(isSecure) scheme="https://";
				URL url = new URL(Utility.strReplaceAll(scheme+fromThis+"?"+requestStr, " ", "%20"));
				is = url.openStream();
				DataInputStream dis = new DataInputStream(new BufferedInputStream(is));
				byte[] b=new byte[1024*10];
				int n=0;
				ByteArrayOutputStream retBytes = new ByteArrayOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(retBytes,1024*10);
				while ((n = dis.read(b, 0, 1024*10)) != -1) {
					 bos.write(b, 0, n);
				}
				bos.flush();bos.close();
				// Bytes are decoded with the platform default charset.
				retStr = retBytes.toString();
				dis.close();

			}
			catch(MalformedURLException mue){
				mue.printStackTrace();
			}
			catch(IOException ioe){ 
				ioe.printStackTrace();
			}
			finally{
				try{ if(is!=null) is.close(); }
				catch(IOException ioe){}
			}
			// Failures are printed and return "", the same value as an empty response body.
			return retStr;
		}
	}
