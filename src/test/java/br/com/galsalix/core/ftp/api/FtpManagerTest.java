/*
 * Starts a fake FTP server for each test, with a small in-memory Unix file system, then drives a
 * real FtpManager against it. FtpManager logs in while it is being built, so the server and its
 * accounts must exist before the constructor runs. The first test walks through upload, listing
 * and delete and probes each failure kind; the second starts the server with no accounts, so the
 * login itself fails.
 */
package br.com.galsalix.core.ftp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.galsalix.core.ftp.exception.FtpChangeWorkingDirectoryException;
import br.com.galsalix.core.ftp.exception.FtpDeleteFileException;
import br.com.galsalix.core.ftp.exception.FtpFileNameNotFoundException;
import br.com.galsalix.core.ftp.exception.FtpLoginFailedException;
import br.com.galsalix.core.ftp.exception.FtpPathNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * Runs FtpManager against an FTP server in this JVM on port 21; the test JVM's hosts file maps
 * ftp.example to this machine.
 */
public class FtpManagerTest {
	private FakeFtpServer server = new FakeFtpServer();

	/**
	 * Each call builds a fresh file system holding only /docs, so no files carry over between
	 * tests.
	 */
	private void start(UserAccount... accounts) {
		UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
		fileSystem.add(new DirectoryEntry("/docs"));
		server.setFileSystem(fileSystem);
		server.setServerControlPort(21);
		server.setUserAccounts(Arrays.asList(accounts));
		server.start();
	}

	/**
	 * Stops the server after every test so the next one can bind port 21 again.
	 */
	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void uploadsListsAndDeletes() throws Exception {
		start(new UserAccount("USERNAME", "PASSWORD", "/"));
		File file = File.createTempFile("upload", ".txt");
		Files.write(file.toPath(), "b".getBytes());

		FtpManager ftp = new FtpManager();
		// Uploads take either a stream or a File.
		ftp.upload(new ByteArrayInputStream("a".getBytes()), "/docs", "a.txt");
		ftp.upload(file, "/docs", "b.txt");
		assertEquals(Arrays.asList("a.txt", "b.txt"), ftp.listFolderContent("/docs"));
		ftp.delete("/docs", "a.txt");
		assertEquals(Arrays.asList("b.txt"), ftp.listFolderContent("/docs"));

		try {
			// The file was already deleted, so the second delete fails.
			ftp.delete("/docs", "a.txt");
			fail();
		} catch (FtpDeleteFileException e) {
		}
		try {
			ftp.listFolderContent("");
			fail();
		} catch (FtpPathNotFoundException e) {
		}
		try {
			// A null folder is rejected like the empty one.
			ftp.delete(null, "b.txt");
			fail();
		} catch (FtpPathNotFoundException e) {
		}
		try {
			ftp.upload(file, "/docs", "");
			fail();
		} catch (FtpFileNameNotFoundException e) {
		}
		try {
			// A folder absent from the fake file system fails when the working directory is
			// changed.
			ftp.listFolderContent("/nowhere");
			fail();
		} catch (FtpChangeWorkingDirectoryException e) {
		}
		ftp.disconnect();
		file.delete();
	}

	@Test(expected = FtpLoginFailedException.class)
	public void loginFailsWithoutTheAccount() throws Exception {
		start();
		new FtpManager();
	}
}
