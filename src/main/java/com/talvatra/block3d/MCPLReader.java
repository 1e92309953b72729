/*
 * Reads a binary resource: a 4-byte int that is skipped, a flag byte, and a clip count. Each clip
 * then has one short per set bit among the low four flag bits, and the result is clips × values.
 */
package com.talvatra.block3d;

import java.io.DataInputStream;

public class MCPLReader {
	public MCPLReader() {
    }
public static short[][] readCplFile(String cplfile) throws Exception{
    DataInputStream dstrm = null;
    short[][] cordinates = null;
    try{
        dstrm = new DataInputStream(String.class.getResourceAsStream(cplfile));
        dstrm.readInt();
        byte flag2 = dstrm.readByte();
        int noOfClips = dstrm.readShort();
        // For example, flag 11 sets bits 1, 2 and 8, giving 2 + 1 = 3 shorts per clip.
        int flagCount = ((flag2&1)!=0?1:0)+((flag2&2)!=0?1:0)+((flag2&4)!=0?1:0);
        int extraCount = (flag2&8)!=0?1:0;
        int noOfCordinate = flagCount+extraCount;
        cordinates = new short[noOfClips][noOfCordinate];
        for (int clipIndex=0;clipIndex<noOfClips;clipIndex++){
            for (int index = 0; index < noOfCordinate; index++)
                cordinates[clipIndex][index] = dstrm.readShort();
        }
    }catch(Exception _ex){
        // return whatever has been read so far
    }finally{
        if(dstrm != null)
            dstrm.close();
    }

    // After a read error this holds a partly filled array, or null if the error came before
    // allocation.
    return cordinates;
}
}
