/*
 * Wraps a tagged byte buffer so it can be written to or read from as primitive values and strings.
 * The one-argument constructor sets up the writing side. The two-argument constructor reads from a
 * given byte array and may pass the tag and bytes on to DataHandler.handle. Each read or write
 * method fetches its stream through getInput or getDataOutput and hands it to a helper class.
 * Those accessors return the stream only while a global value passes a sign check, and return null
 * otherwise.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
 * Looks like this is a class to get a view of serialized data
 * or to prepare data to save(serialize)
 * */
public final class ByteStreamWrapper {
	
	/**
	 * Set by both typed constructors; the no-argument constructor leaves it at 0.
	 */
	public byte tag;
	/**
	 * Created only by the one-argument constructor and null in the other two.
	 */
	public ByteArrayOutputStream rawOutput;
	private DataOutputStream dataOutput;
	private ByteArrayInputStream byteInput = null;
	DataInputStream input;  
	
	/**
	 * All streams stay null here, so every read or write passes null to its helper.
	 */
	public ByteStreamWrapper() {
		rawOutput=null;
		dataOutput=null;
		input=null;
	}
	
	public ByteStreamWrapper(byte type) {
	
		rawOutput=null;
		dataOutput=null;
		input=null;
		this.tag=type;
		rawOutput =new ByteArrayOutputStream();
		// The data stream wraps whatever Threads.getRawOutput returns for this wrapper, rather
		// than rawOutput itself.
		dataOutput =new DataOutputStream(Threads.getRawOutput(this));				
	}
	
	public ByteStreamWrapper(byte type, byte[] data) {		
		
		rawOutput =null;
		dataOutput =null;
		input=null;
		this.tag=type;
		byteInput=new ByteArrayInputStream(data);
		// getByteInput yields null when StreamOps.getState() is positive, so input may then wrap
		// null.
		input=new DataInputStream(getByteInput(this));
		// The tag and raw bytes reach DataHandler.handle only when DataOps.getFlags() is above
		// zero, and only after input has been set up.
		if (GameScene.isPositive(DataOps.getFlags())) {
			DataHandler.handle(type, data);
		}
	}
	
	
	public final void writeByte(int b) {
		DataOps.writeByte(getDataOutput(this), b);
	}
	
	public final void writeInt(int i) {
		DataOps.writeInt(getDataOutput(this), i);
	}
	
	public final void writeUTF(String s) {
		ValueOps.writeUTF(getDataOutput(this), s);
	}
	
	public final void write(byte[] b) throws IOException {
		DataOps.write(getDataOutput(this), b);
	}
	
	public final void writeShort(int s) {
		BufferOps.writeShort(getDataOutput(this), s);
	}	
	
	public final void writeBoolean(boolean b) {
		OutputOps.writeBoolean(getDataOutput(this), b);
	}

	public final void close() {
		try{
			// A stream is closed only if its accessor returns it at this moment; a stream gated
			// off by its accessor is not closed by this call.
			if (isNotNull(getInput(this))){
				DataOps.closeInput(getInput(this));
			}
			if (isNotNull(getDataOutput(this))){
				OutputOps.closeOutput(getDataOutput(this));
			}
		} catch(IOException e){
			// errors while closing are ignored
		}
	}
	
	public final void flush() throws IOException{
		StreamOps.flush(getDataOutput(this));
	}
	
	public final DataInputStream openInput(){
		return getInput(this);
	}

	public final int readUnsignedByte() throws IOException {
		return StreamOps.readUnsignedByte(getInput(this));		
	}

	public final byte readByte() {
		return StreamOps.readByte(getInput(this));
	}
	
	public final int readUnsignedShort()throws IOException {
		DataInputStream stream = getInput(this);
		// Reads only when Config.isNotPositive accepts Threads.getStatus(); otherwise it returns 0
		// without touching the stream.
		if(Config.isNotPositive(Threads.getStatus())){
			return stream.readUnsignedShort();
			}	
			return 0;
	}	
	
	public final boolean readBoolean() throws IOException {
		
		return DataOps.readBoolean(getInput(this));		
	}

	public final short readShort()throws IOException{
	
		return ValueOps.readShort(getInput(this));
	}

	public final int readInt() throws IOException{
		
		return StreamOps.readInt(getInput(this));		
	}

	public final int available() throws IOException{
		
		return BufferOps.available(getInput(this));		
	}

	public final long readLong()throws IOException{
		return ValueOps.readLong(getInput(this));
	}
	
	
	public final String readUTF() throws IOException{
		return StreamOps.readUTF(getInput(this));
	}


	
	public final int read(byte[] bytes) throws IOException {
		return Threads.read(getInput(this), bytes);
	}
	
	
	public final void readFully(byte[] barr) throws IOException {
		BufferOps.readFully(getInput(this), barr);
	}
	
	public final void skipBytes(int count) {
		StreamOps.skipBytes(getInput(this), count);
	}
	
	/**
	 * Every read method goes through here: a state of 0 or below returns input, while a state of 1
	 * returns null.
	 */
	public static DataInputStream getInput(ByteStreamWrapper wrapper) {		
		return (isNotPositive(StreamOps.getState())) ? wrapper.input : null;	
	}
	
	/**
	 * Gate for all write methods and for flush: dataOutput is returned only when
	 * TextUtil.seedValue() is above zero, so a seed of 0 gives null.
	 */
	public static DataOutputStream getDataOutput(ByteStreamWrapper wrapper) {		
		return (isPositive(TextUtil.seedValue())) ? wrapper.dataOutput : null;	
	}
	
	private static ByteArrayInputStream getByteInput(ByteStreamWrapper wrapper) {		
		return (isNotPositive(StreamOps.getState())) ? wrapper.byteInput : null;	
	}
	
	private static boolean isPositive(int value){
		boolean result=false;
		if ( value > 0) {
			result=true;
		}
		return (result);
	}	
	
	private static boolean isNotPositive(int value){
		boolean result=false;
		if ( value <= 0) {
			result=true;
		}
		return (result);
	}	
	
	private static boolean isNotNull (Object value){
		boolean result=false;
		if (value!=null) {
			result=true;
		}
		return result;
	}	
	
}
