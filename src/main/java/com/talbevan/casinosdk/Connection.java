/*
 * Holds one shared TCP connection to the game server and implements its framed binary protocol.
 * get() creates the singleton and opens it, retrying once. open() runs the handshake: client
 * identification, receipt of an RSA key, an optional redirect to a new four-byte address, then
 * device and locale details. Incoming data arrives in packets with a two-byte big-endian length,
 * each loaded whole into inputBuffer, and while hashing is enabled a one-byte checksum is sent
 * back per packet. Outgoing bytes collect in outputBuffer and reach the socket only on flush() or
 * when the buffer fills.
 */
package com.talbevan.casinosdk;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

public class Connection {

	/**
	 * Created lazily by get(); every caller of get() shares this instance.
	 */
	private static Connection connection;
	
	public OutputStream output;
	public InputStream input;
	public Socket socket;

    private static final int BYTE_SERVER_REDIRECT = 0x24; //Servers redirect

	private String serverString = "";

	static final int RES_OK = 0x04;

    /**
     * Both hosts start from the Settings host; a redirect in open() overwrites whichever one is
     * selected, so later reopens go straight to the redirected address.
     */
    public String hostReal = Settings.getHost();
    public String hostDemo = Settings.getHost();
   
    private static final int PORT = 5000;

    private byte[] buildID = new byte[] { 1, 0, 0, 16 };
    private byte langID = 2;

    private RSAEngine rsa;

    /**
     * While true, readBuffer answers every received packet with a checksum byte; open() sets it
     * back to true on each call.
     */
    private boolean hash_enabled = true;

    public static Connection get() {
        if (connection == null) {
            connection = new Connection();

            // Starts on the real host rather than the demo host.
            connection.setHost(false);

            // One retry: if the second open also fails, both errors are only logged and the
            // instance is still returned without a working socket.
            try {
                connection.open();
            } catch (IOException e) {
                try {
                    connection.open();
                } catch (IOException e1) {
                    Log.e("Casino", "", e1);
                }
                Log.e("Casino", "", e);
            }
        }
        return connection;
    }

    /**
     * Status byte read after the RSA key, compared with RES_OK and the redirect marker.
     */
    private int serverByte;

    public void setHost(boolean isDemoHost) {
        this.isDemoHost = isDemoHost;
    }

    boolean isDemoHost;
    
    /**
     * Connects with a 5-second connect timeout and a 5-second read timeout, sends identification,
     * reads the RSA modulus and exponent, then reads a status byte. A redirect status stores the
     * new address and repeats the loop, and any other status except RES_OK throws. After success
     * it reads the server string and sends screen size, platform name and locale.
     */
    public void open() throws  IOException {
    	
    	setHashEnabled(true);
    	
		// close() sets inputBuffer to null, so the check below reallocates it on every reopen.
		close();
        
        if (inputBuffer == null) {
		    inputBuffer = new byte[4056];
        }

		if (outputBuffer == null) {
			outputBuffer = new byte[1024];
		}


        Log.i("S2W" , "Open Socket");

        boolean reconnect;
        do{
        	
        	// Positions are reset on each attempt so bytes left from an earlier socket are not
        	// read as part of the new handshake.
        	inputBufferLength = 0;
            inputBufferPos = 0;
            
            outputBufferPos = 0;
        	
            reconnect = false;
            
            String host = isDemoHost ? hostDemo : hostReal;

            Log.i("S2W" , "CONNECT TO: " + host + ":" + PORT);

        	try {
                socket = new Socket();

                InetSocketAddress isa = new InetSocketAddress(host, PORT);
                socket.connect(isa, 5000);
                socket.setSoTimeout(5000);

                input = new BufferedInputStream(socket.getInputStream());
                output = new BufferedOutputStream(socket.getOutputStream());

                // Handshake fields go out in this order and stay buffered until the flush below:
                // four build bytes, the language byte, uid, partner id, then the referral id as
                // four bytes.
                write(buildID[0]);
                write(buildID[1]);
                write(buildID[2]);
                write(buildID[3]);

                write(langID);

                writeString(Settings.uid);
                writeString(Settings.buildConfig.getPartnerId());
                writeInt4(Settings.referalId);

                flush();

                if (rsa == null) {
                    rsa = new RSAEngine();
                }
                // Arguments are evaluated left to right, so the first string read is the modulus
                // and the second the exponent.
                initRSA(readString(), readString());

                serverByte = read();//read since it will be hashed
                if (serverByte == BYTE_SERVER_REDIRECT) {

                    String hostIP = read() + "." + read() + "." + read() + "." + read();

                    if (isDemoHost) {
                        hostDemo = hostIP;
                    } else {
                        hostReal = hostIP;
                    }


                    Log.i("S2W", "Recieve reconnect: new server ip=" +hostIP);

                    // The redirected server needs a fresh socket; close() drops inputBuffer, so it
                    // is reallocated before the next attempt reads into it.
                    close();
                    inputBuffer = new byte[4056];
                    reconnect = true;

                } else if (serverByte != RES_OK) {
                    throw new IOException("serverByte");
                }

			} catch (IOException e) {
                // Failures are logged and rethrown, which leaves the loop and reaches get() or the
                // caller.
                Log.e("Casino", "", e);
                
                throw e;
			}

        }while(reconnect);



		// Reached only after an RES_OK status; the server string and the device fields below
		// complete the handshake.
		serverString = readString();
        Log.i("S2W" , "server: " + serverString);

        // Width and height go out as two-byte big-endian values.
        writeInt2(Settings.gWidth);
        writeInt2(Settings.gHeight);

        writeString("Android");
        writeString(Locale.getDefault().getCountry());
        writeString(Locale.getDefault().getLanguage());

        flush();

	}

    /**
     * Holds exactly one received packet; inputBufferLength is its size and inputBufferPos the next
     * unread byte.
     */
    private byte[] inputBuffer;
	private int inputBufferLength;
	private int inputBufferPos;
	
	private byte[] outputBuffer;
	/**
	 * Bytes queued but not yet sent.
	 */
	private int outputBufferPos;

    /**
     * Shuts down both directions before closing the socket; exceptions are printed and swallowed,
     * so close() never throws. It does not flush queued output.
     */
    public void close()
    {
        Log.i("S2W" , "con. close start");
        try 
        {
            if (socket != null) {
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
                socket.close();
                socket = null;
            }

            inputBuffer = null;
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        
        Log.i("S2W" , "con. close end");
        return;
    }

    public void setHashEnabled(boolean value){
        this.hash_enabled = value;
    }
    
    /**
     * Reads a two-byte big-endian length (bytes 0x01 0x2C give 256 + 44 = 300), then blocks until
     * exactly that many bytes are in inputBuffer.
     */
    private void readBuffer() throws IOException {
    	
    	int len1 = input.read();
    	int len2 = input.read();
    	
    	if (len1 < 0 || len2 < 0) {
            throw new IOException("Cannot readByte! (-1)");
        }
    	
    	final int len = (len1 << 8) + len2;

    	if (len > inputBuffer.length) {
            throw new IOException("Packet length " + len + " exceeds buffer size " + inputBuffer.length);
        }
    	
		// A single read call may return fewer bytes than asked for, hence the loop.
		int readChars = 0;
    	while (readChars != len) {
			int read = input.read(inputBuffer, readChars, len - readChars);
			
			if (read == -1) {
	            throw new IOException("Cannot readByte! (-1)");
	        }
			readChars += read;
		}

        // Checksum is the length's low byte plus every payload byte, kept to 8 bits: a 2-byte
        // packet {3, 4} gives 2 + 3 + 4 = 9. The flush also sends anything else already queued.
        if(hash_enabled){
    		int hash = len & 255;
    		for (int i = 0; i < len; i++) {
                    hash = hash +  (inputBuffer[i] & 0xff) & 255;
    		}
    		Log.i("S2W" , "write hash start " + hash);
    	    write((byte) hash);
    		flush();
    		Log.i("S2W" , "write hash end");
    	}

		
		// Reset after hashing so reads start at the packet's first byte.
		inputBufferPos = 0;
    	inputBufferLength = len;

	}
	
	public boolean readBoolean() throws IOException {
		final int read = read();
        return read == 1;
    }
	
	/**
	 * Returns the next byte as 0–255, pulling a new packet when the current one is used up, so
	 * callers never see packet boundaries.
	 */
	public int read() throws IOException {
		if (inputBufferPos >= inputBufferLength)  {
            readBuffer();
        }
		
        Log.i("S2W" , "read  " + (inputBuffer[inputBufferPos] & 0xff));
		return inputBuffer[inputBufferPos++] & 0xff;
    }
    
    /**
     * Big-endian: reads run left to right, so the first byte read is the most significant.
     */
    public int readInt2() throws IOException {
        return (read() << 8) | read();
    }
    
    public int readInt4() throws IOException {
        return (read() << 24) | (read() << 16) | (read() << 8) | read();
    }

    public long readLong() throws IOException {
        return ((long) read() << 56) | ((long) read() << 48) | ((long) read() << 40) | ((long) read() << 32) | ((long) read() << 24) | (read() << 16) | (read() << 8) | read();
    }

    
    /**
     * A string is a two-byte length followed by UTF-8 bytes. If it lies inside the current packet
     * it is decoded in place; otherwise its bytes are gathered across as many packets as needed
     * before decoding, so a character split between packets still decodes whole.
     */
    public String readString() throws IOException {
        Log.i("S2W" , ">readstring start");
        int len = readInt2();

        String print = "LEN " + ((len >> 8) & 0xff)+" "+(len & 0xff);
        Log.i("S2W" , print);
        
        String result;
        
        if (inputBufferPos + len <= inputBufferLength) {

            for(int i = 0; i < len; i++)
            {
                Log.i("S2W" , "read  " + (inputBuffer[ inputBufferPos + i ]& 0xff));
            }
        	result = new String(inputBuffer, inputBufferPos, len, "UTF-8");
            inputBufferPos += len;
        } else {
			byte[] stringByte = new byte[len];
			int stringBufPos = 0;
		    	
			int toRead = len;
				
			while (toRead > 0) {
				if (inputBufferPos >= inputBufferLength) {
					readBuffer();
				}
					
				int _toRead = Math.min(toRead, inputBufferLength - inputBufferPos);
				System.arraycopy(inputBuffer, inputBufferPos, stringByte, stringBufPos, _toRead);

                for(int i = 0; i < _toRead; i++){
                    Log.i("S2W" , "read  " + (inputBuffer[ inputBufferPos + i ]& 0xff) );
                }
					
				inputBufferPos += _toRead;
				toRead -= _toRead;
				stringBufPos += _toRead;
			}
			
			result = new String(stringByte, 0, len, "UTF-8");
		}
        
        Log.i("S2W" , "readString: " + result);
        Log.i("S2W" , ">readstring end");
        return result;

    }
    
    /**
     * A full buffer is flushed first, so a single write may send data and may throw.
     */
    public void write(final byte b) throws IOException {
    	
    	if (outputBufferPos >= outputBuffer.length) {
            flush();
        }
    	
		outputBuffer[outputBufferPos++] = b;

        Log.i("S2W" , "write1: " + (b & 0xff));
	}
    
    public void writeInt2(final int val) throws IOException {
        write((byte) (val >> 8));
        write((byte) (val & 0xff));
    }
    
    public void writeInt4(final int val) throws IOException {
        write((byte) (val >> 24));
        write((byte) (val >> 16));
        write((byte) (val >> 8));
        write((byte) (val & 0xff));
    }
    
    /**
     * Copies in chunks sized to the free space, flushing whenever the buffer is full; 1500 bytes
     * into an empty 1024-byte buffer send 1024 and leave 476 queued.
     */
    public void write(final byte[] b) throws IOException {
    	int bPos = 0;
    	while (bPos != b.length) {
    		
    		if (outputBufferPos == outputBuffer.length) {
                flush();
            }
    		
    		final int toWrite = Math.min(b.length - bPos, outputBuffer.length - outputBufferPos);
    		System.arraycopy(b, bPos, outputBuffer, outputBufferPos, toWrite);
    		outputBufferPos += toWrite;
    		bPos += toWrite;
    	}

        StringBuilder print = new StringBuilder();
        print.append("write []: ");
        for (int i = 0; i < b.length; ++i) {
            print.append("\n").append(b[i]).append(" ");
        }
        print.append("\n");
        Log.i("S2W" , print.toString());
    }

	/**
	 * The position is reset even when sending fails, so unsent bytes are dropped rather than
	 * retried.
	 */
	public void flush() throws IOException {
        try {
            Log.i("S2W", "FLUSH. output buffer len = " + outputBufferPos);

		    if (outputBufferPos > 0) {
                output.write(outputBuffer, 0 , outputBufferPos);
                output.flush();
			}
			
            outputBufferPos = 0;
		} catch (IOException e) {
			
			outputBufferPos = 0;
			
			throw e;
		}
    }

    /**
     * Unlike readString, the length prefix here is a single byte.
     */
    public void writeString(final String value) throws IOException {

        final byte[] b = value.getBytes("UTF-8");

        final byte dataLength = (byte) b.length;
        Log.i("S2W", "write string: data len = " + dataLength +" '"+value+"'");

        write(dataLength);
        write(b);

    }

    
    /**
     * Splits b into blocks of the engine's input size, writes the block count as two bytes, then
     * each encrypted block. For example, 100 bytes with a block size of 64 give 2 blocks of 64 and
     * 36 bytes. Needs open() to have initialized the engine.
     */
    public void writeRSA(final byte[] b) throws IOException {
    	
    	int inputBlockSize = rsa.getInputBlockSize();
    	int particles = b.length / inputBlockSize + (b.length % inputBlockSize == 0 ? 0 : 1);
    	
    	Log.i("S2W", "rsa inputBlock size: " + inputBlockSize + "  output " + rsa.getOutputBlockSize());
    	Log.i("S2W", "particles: " + particles);
    	writeInt2(particles);
    	
    	for (int pos = 0; pos < b.length;) {
    		int toEncrypt = Math.min(inputBlockSize, b.length - pos);
    		byte[] part = rsa.processBlock(b, pos, toEncrypt);
            Log.i("S2W", "part. len = " + part.length);
    		write(part);
    		pos += toEncrypt;
    	}
        Log.i("S2W","end rsa");
    }
    
    /**
     * Both values are parsed as decimal strings; the engine takes the exponent first, then the
     * modulus.
     */
    private void initRSA(String modulus, String exponent) {
    	BigInteger n = new BigInteger(modulus);
    	BigInteger e = new BigInteger(exponent);

    	rsa.init(e,n);
        Log.i("S2W", "initRSA: ok");
    }
}
