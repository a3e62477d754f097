/*
 * Adapts a CAMFactory to the repository plugin's HTTP client factory interface, so plugins obtain
 * HttpClient instances for a host, port and secure flag through it.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.accman.jcam.crypto.CAMCryptoException;
import com.norbevia.accman.jcam.crypto.CAMFactory;
import com.norbevia.cm.repositoryPluginAPI.IRepositoryHttpClientFactory;
import com.norbevia.cm.repositoryPluginAPI.RepositoryException;

import org.apache.commons.httpclient.HttpClient;

class RepositoryHttpClientFactory implements IRepositoryHttpClientFactory
{
    private CAMFactory camFactory;
    
    public RepositoryHttpClientFactory (CAMFactory camFactory)
    {
        this.camFactory = camFactory;
    }
    
    public HttpClient createHttpClient(String host, int port, boolean secure) throws RepositoryException
    {
        try {
            return camFactory.createHttpClient(host, port, secure);
        }
        catch (CAMCryptoException e) 
        {  
            // Only the message is carried over: the CAMCryptoException is not attached as a cause,
            // so its stack trace does not reach the caller.
            throw new RepositoryException (e.getMessage());
        }         
    }

}
