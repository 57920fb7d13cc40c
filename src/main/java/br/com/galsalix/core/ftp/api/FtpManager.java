/*
 * Holds one Apache Commons Net FTPClient per instance; the constructor connects to a fixed server
 * and logs in with fixed credentials. The upload, delete and listing methods each check their
 * arguments and change the working directory on that shared client before acting. A false result
 * from the client becomes a specific checked exception. The File overload of upload opens a stream
 * and hands it to the stream overload. Callers construct, use, then call disconnect.
 */
package br.com.galsalix.core.ftp.api;

import br.com.galsalix.core.ftp.exception.FtpChangeWorkingDirectoryException;
import br.com.galsalix.core.ftp.exception.FtpDeleteFileException;
import br.com.galsalix.core.ftp.exception.FtpFileNameNotFoundException;
import br.com.galsalix.core.ftp.exception.FtpFileNotFoundException;
import br.com.galsalix.core.ftp.exception.FtpLoginFailedException;
import br.com.galsalix.core.ftp.exception.FtpLogoutFailedException;
import br.com.galsalix.core.ftp.exception.FtpPathNotFoundException;
import br.com.galsalix.core.ftp.exception.FtpSetFileTypeException;
import br.com.galsalix.core.ftp.exception.FtpStoreFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public final class FtpManager 
{
	/**
	 * Shared by every method; each call's directory change persists on it, so later calls start
	 * from the last directory entered.
	 */
	private FTPClient ftp = new FTPClient();
	private static final String server = "ftp.example";
	private static final String username = "USERNAME";
	private static final String password = "PASSWORD";
	
	/**
	 * Connects to the fixed server, then logs in; a false login result closes the socket and
	 * becomes FtpLoginFailedException.
	 */
	public FtpManager() throws SocketException, IOException, FtpLoginFailedException
	{
		this.ftp.connect(server);
		if(!this.ftp.login(username, password))
		{
			this.ftp.disconnect();
			throw new FtpLoginFailedException();
		}
	}
	
	/**
	 * Logs out before closing the socket. The socket is closed even when logout fails.
	 */
	public void disconnect() throws IOException, FtpLogoutFailedException
	{
		try
		{
			if(!this.ftp.logout())
				throw new FtpLogoutFailedException();
		}
		finally
		{
			this.ftp.disconnect();
		}
	}
	
	/**
	 * Checks run in this order, so a null stream is reported before a bad path or name. Binary
	 * type is set before storing so bytes are sent unchanged. This method does not close the
	 * stream.
	 */
	public void upload(InputStream inputStream, String ftpPath, String fileName)
			throws FtpFileNotFoundException, FtpPathNotFoundException, FtpFileNameNotFoundException,
					FtpChangeWorkingDirectoryException, FtpSetFileTypeException, FtpStoreFileException,
					IOException
	{
		if(inputStream == null)
			throw new FtpFileNotFoundException();
		if(ftpPath == null || ftpPath.equals(""))
			throw new FtpPathNotFoundException();
		if(fileName == null || fileName.equals(""))
			throw new FtpFileNameNotFoundException();
		if(!this.ftp.changeWorkingDirectory(ftpPath))
			throw new FtpChangeWorkingDirectoryException();
		if(!this.ftp.setFileType(FTP.BINARY_FILE_TYPE))
			throw new FtpSetFileTypeException();
		if(!this.ftp.storeFile(fileName, inputStream))
			throw new FtpStoreFileException();
	}
	
	/**
	 * A missing local file fails in the FileInputStream constructor with an IOException before any
	 * argument check, so it never becomes FtpFileNotFoundException. The finally block closes the
	 * stream whether or not the upload succeeds.
	 */
	public void upload(File file, String ftpPath, String fileName)
			throws FtpFileNotFoundException, FtpPathNotFoundException, FtpFileNameNotFoundException,
					FtpChangeWorkingDirectoryException, FtpSetFileTypeException, FtpStoreFileException,
					IOException
	{
		InputStream inputStream = new FileInputStream(file);
		try
		{
			this.upload(inputStream, ftpPath, fileName);
		}
		finally
		{
			inputStream.close();
		}
	}
	
	/**
	 * Null or empty arguments are rejected before any server call; the directory change then makes
	 * fileName relative to ftpPath.
	 */
	public void delete(String ftpPath, String fileName) 
			throws FtpPathNotFoundException, FtpFileNameNotFoundException, IOException,
					FtpChangeWorkingDirectoryException, FtpDeleteFileException
	{
		if(ftpPath == null || ftpPath.equals(""))
			throw new FtpPathNotFoundException();
		if(fileName == null || fileName.equals(""))
			throw new FtpFileNameNotFoundException();
		if(!this.ftp.changeWorkingDirectory(ftpPath))
			throw new FtpChangeWorkingDirectoryException();
		if(!this.ftp.deleteFile(fileName))
			throw new FtpDeleteFileException();
	}
	
	/**
	 * Collects the bare name of every entry listFiles returns for ftpPath, in the order returned;
	 * an empty listing gives an empty list.
	 */
	public List<String> listFolderContent(String ftpPath)
			throws FtpPathNotFoundException, IOException, FtpChangeWorkingDirectoryException
	{
		if(ftpPath == null || ftpPath.equals(""))
			throw new FtpPathNotFoundException();
		if(!this.ftp.changeWorkingDirectory(ftpPath))
			throw new FtpChangeWorkingDirectoryException();
		FTPFile[] ftpFileArray = this.ftp.listFiles();
		List<String> content = new ArrayList<String>();
		for(FTPFile ftpFile : ftpFileArray)
			content.add(ftpFile.getName());
		return content;
	}
}
