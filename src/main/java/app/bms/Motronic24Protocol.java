/*
 * Talks to one engine control unit through the adapter held by the base class. It reads
 * identification data and configuration bits, fetches a 16-byte live-data block, turns that block
 * into display rows, and runs one actuator test with on, off and result-read commands. Both
 * loadResults and getDataItem go through buildParameterList. That method either lists row labels
 * or sends the live-data request and decodes each byte through MeasurementDefinition or one of the
 * two lookup tables. getDataItem keeps the last decoded list, together with the last requested
 * parent and child ids, in base-class state, so a run of child requests can share one ECU read.
 * Every request passes the same 3000 timeout value to sendCommand.
 */
package app.bms;

import android.util.Log;

import app.base.BmwKwaUnit;
import app.bits.ByteUtils;
import app.coding.Commands;
import app.elm327.CustomInterface;
import app.function.FunctionCategory;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.MeasurementDefinition;
import app.model.OnOffCommand;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Unit-specific behaviour layered on BmwKwaUnit: protocol number, identifier and firmware text are
 * fixed in the constructor, and the overrides below supply the live-data rows, identity rows,
 * actuator group and function categories for this control unit.
 */
public class Motronic24Protocol extends BmwKwaUnit {

    /**
     * Maps a raw byte code to a value from a fixed table, one case per code from 6 to 241. Callers
     * mask the byte with 0xFF, so the argument is 0..255. For example, code 40 returns 100.1, code
     * 214 returns -0.1 and code 241 returns -31.7.
     */
    private double getTmotValue(int Code){
        double Temp;
        switch(Code){
            case  6: Temp=196.3; break;
            case  7: Temp=187.9; break;
            case  8: Temp=179.5; break;
            case  9: Temp=173.4; break;
            case 10: Temp=167.3; break;
            case 11: Temp=162.5; break;
            case 12: Temp=157.6; break;
            case 13: Temp=153.6; break;
            case 14: Temp=149.5; break;
            case 15: Temp=146.2; break;
            case 16: Temp=142.9; break;
            case 17: Temp=140.1; break;
            case 18: Temp=137.2; break;
            case 19: Temp=134.7; break;
            case 20: Temp=132.2; break;
            case 21: Temp=129.9; break;
            case 22: Temp=127.7; break;
            case 23: Temp=125.6; break;
            case 24: Temp=123.5; break;
            case 25: Temp=121.6; break;
            case 26: Temp=119.7; break;
            case 27: Temp=118.1; break;
            case 28: Temp=116.4; break;
            case 29: Temp=114.8; break;
            case 30: Temp=113.2; break;
            case 31: Temp=111.7; break;
            case 32: Temp=110.2; break;
            case 33: Temp=108.8; break;
            case 34: Temp=107.4; break;
            case 35: Temp=106.2; break;
            case 36: Temp=105.0; break;
            case 37: Temp=103.8; break;
            case 38: Temp=102.5; break;
            case 39: Temp=101.3; break;
            case 40: Temp=100.1; break;
            case 41: Temp= 99.0; break;
            case 42: Temp= 97.8; break;
            case 43: Temp= 96.8; break;
            case 44: Temp= 95.7; break;
            case 45: Temp= 94.7; break;
            case 46: Temp= 93.6; break;
            case 47: Temp= 92.7; break;
            case 48: Temp= 91.7; break;
            case 49: Temp= 90.8; break;
            case 50: Temp= 89.9; break;
            case 51: Temp= 89.0; break;
            case 52: Temp= 88.1; break;
            case 53: Temp= 87.2; break;
            case 54: Temp= 86.3; break;
            case 55: Temp= 85.5; break;
            case 56: Temp= 84.7; break;
            case 57: Temp= 83.9; break;
            case 58: Temp= 83.1; break;
            case 59: Temp= 83.3; break;
            case 60: Temp= 81.5; break;
            case 61: Temp= 80.8; break;
            case 62: Temp= 80.1; break;
            case 63: Temp= 79.3; break;
            case 64: Temp= 78.6; break;
            case 65: Temp= 77.9; break;
            case 66: Temp= 77.2; break;
            case 67: Temp= 76.5; break;
            case 68: Temp= 75.8; break;
            case 69: Temp= 75.1; break;
            case 70: Temp= 74.5; break;
            case 71: Temp= 73.8; break;
            case 72: Temp= 73.1; break;
            case 73: Temp= 72.5; break;
            case 74: Temp= 71.9; break;
            case 75: Temp= 71.2; break;
            case 76: Temp= 70.6; break;
            case 77: Temp= 70.0; break;
            case 78: Temp= 69.4; break;
            case 79: Temp= 68.8; break;
            case 80: Temp= 68.2; break;
            case 81: Temp= 67.6; break;
            case 82: Temp= 67.1; break;
            case 83: Temp= 66.5; break;
            case 84: Temp= 65.9; break;
            case 85: Temp= 65.3; break;
            case 86: Temp= 64.8; break;
            case 87: Temp= 64.2; break;
            case 88: Temp= 63.6; break;
            case 89: Temp= 63.0; break;
            case 90: Temp= 62.5; break;
            case 91: Temp= 62.0; break;
            case 92: Temp= 61.4; break;
            case 93: Temp= 60.9; break;
            case 94: Temp= 60.4; break;
            case 95: Temp= 59.8; break;
            case 96: Temp= 59.3; break;
            case 97: Temp= 58.8; break;
            case 98: Temp= 58.3; break;
            case 99: Temp= 57.8; break;
            case 100: Temp= 57.3; break;
            case 101: Temp= 56.8; break;
            case 102: Temp= 56.3; break;
            case 103: Temp= 55.7; break;
            case 104: Temp= 55.2; break;
            case 105: Temp= 54.8; break;
            case 106: Temp= 54.3; break;
            case 107: Temp= 53.9; break;
            case 108: Temp= 53.4; break;
            case 109: Temp= 52.9; break;
            case 110: Temp= 52.4; break;
            case 111: Temp= 51.9; break;
            case 112: Temp= 51.4; break;
            case 113: Temp= 50.9; break;
            case 114: Temp= 50.4; break;
            case 115: Temp= 49.9; break;
            case 116: Temp= 49.4; break;
            case 117: Temp= 48.9; break;
            case 118: Temp= 48.5; break;
            case 119: Temp= 48.0; break;
            case 120: Temp= 47.5; break;
            case 121: Temp= 47.0; break;
            case 122: Temp= 46.6; break;
            case 123: Temp= 46.2; break;
            case 124: Temp= 45.7; break;
            case 125: Temp= 45.2; break;
            case 126: Temp= 44.8; break;
            case 127: Temp= 44.3; break;
            case 128: Temp= 43.8; break;
            case 129: Temp= 43.3; break;
            case 130: Temp= 42.9; break;
            case 131: Temp= 42.4; break;
            case 132: Temp= 41.9; break;
            case 133: Temp= 41.5; break;
            case 134: Temp= 41.0; break;
            case 135: Temp= 40.5; break;
            case 136: Temp= 40.1; break;
            case 137: Temp= 39.7; break;
            case 138: Temp= 39.3; break;
            case 139: Temp= 38.8; break;
            case 140: Temp= 38.4; break;
            case 141: Temp= 38.0; break;
            case 142: Temp= 37.5; break;
            case 143: Temp= 37.0; break;
            case 144: Temp= 36.6; break;
            case 145: Temp= 36.1; break;
            case 146: Temp= 35.7; break;
            case 147: Temp= 35.3; break;
            case 148: Temp= 34.8; break;
            case 149: Temp= 34.3; break;
            case 150: Temp= 33.9; break;
            case 151: Temp= 33.5; break;
            case 152: Temp= 33.0; break;
            case 153: Temp= 32.5; break;
            case 154: Temp= 32.1; break;
            case 155: Temp= 31.7; break;
            case 156: Temp= 31.2; break;
            case 157: Temp= 30.7; break;
            case 158: Temp= 30.3; break;
            case 159: Temp= 29.8; break;
            case 160: Temp= 29.3; break;
            case 161: Temp= 28.8; break;
            case 162: Temp= 28.4; break;
            case 163: Temp= 27.9; break;
            case 164: Temp= 27.4; break;
            case 165: Temp= 26.9; break;
            case 166: Temp= 26.5; break;
            case 167: Temp= 26.0; break;
            case 168: Temp= 25.5; break;
            case 169: Temp= 25.0; break;
            case 170: Temp= 24.6; break;
            case 171: Temp= 24.1; break;
            case 172: Temp= 23.6; break;
            case 173: Temp= 23.1; break;
            case 174: Temp= 22.7; break;
            case 175: Temp= 22.2; break;
            case 176: Temp= 21.7; break;
            case 177: Temp= 21.2; break;
            case 178: Temp= 20.7; break;
            case 179: Temp= 20.2; break;
            case 180: Temp= 19.8; break;
            case 181: Temp= 19.3; break;
            case 182: Temp= 18.8; break;
            case 183: Temp= 18.2; break;
            case 184: Temp= 17.7; break;
            case 185: Temp= 17.2; break;
            case 186: Temp= 16.7; break;
            case 187: Temp= 16.1; break;
            case 188: Temp= 15.6; break;
            case 189: Temp= 15.1; break;
            case 190: Temp= 14.6; break;
            case 191: Temp= 14.0; break;
            case 192: Temp= 13.5; break;
            case 193: Temp= 12.9; break;
            case 194: Temp= 12.4; break;
            case 195: Temp= 11.9; break;
            case 196: Temp= 11.3; break;
            case 197: Temp= 10.7; break;
            case 198: Temp= 10.2; break;
            case 199: Temp=  9.6; break;
            case 200: Temp=  9.0; break;
            case 201: Temp=  8.4; break;
            case 202: Temp=  7.8; break;
            case 203: Temp=  7.2; break;
            case 204: Temp=  6.6; break;
            case 205: Temp=  6.0; break;
            case 206: Temp=  5.3; break;
            case 207: Temp=  4.7; break;
            case 208: Temp=  4.1; break;
            case 209: Temp=  3.4; break;
            case 210: Temp=  2.7; break;
            case 211: Temp=  2.0; break;
            case 212: Temp=  1.3; break;
            case 213: Temp=  0.6; break;
            case 214: Temp= -0.1; break;
            case 215: Temp= -0.9; break;
            case 216: Temp= -1.6; break;
            case 217: Temp= -2.4; break;
            case 218: Temp= -3.2; break;
            case 219: Temp= -4.0; break;
            case 220: Temp= -4.8; break;
            case 221: Temp= -5.7; break;
            case 222: Temp= -6.6; break;
            case 223: Temp= -7.4; break;
            case 224: Temp= -8.3; break;
            case 225: Temp= -9.3; break;
            case 226: Temp=-10.3; break;
            case 227: Temp=-11.2; break;
            case 228: Temp=-12.2; break;
            case 229: Temp=-13.3; break;
            case 230: Temp=-14.5; break;
            case 231: Temp=-15.6; break;
            case 232: Temp=-16.8; break;
            case 233: Temp=-18.2; break;
            case 234: Temp=-19.5; break;
            case 235: Temp=-20.9; break;
            case 236: Temp=-22.3; break;
            case 237: Temp=-24.1; break;
            case 238: Temp=-25.9; break;
            case 239: Temp=-27.7; break;
            case 240: Temp=-29.5; break;
            case 241: Temp=-31.7; break;
            // Codes 0 to 5 and 242 to 255 all end here. A result of -40.0 therefore cannot tell a
            // code below the table from one above it.
            default:  Temp=-40.0; break;
        }
        return Temp;
    }
    /**
     * Second fixed lookup table, keyed by the raw byte at offset 3 of the live-data block. Each
     * code from 0 to 253 has its own case. For example, 17 gives 100.0, and both 176 and 177 give
     * 0.0.
     */
    private double getTansValue(int Code){
        double Temp;
        switch(Code){
            case   0: Temp=131.0; break;
            case   1: Temp=130.9; break;
            case   2: Temp=130.8; break;
            case   3: Temp=130.6; break;
            case   4: Temp=130.5; break;
            case   5: Temp=130.4; break;
            case   6: Temp=130.3; break;
            case   7: Temp=130.1; break;
            case   8: Temp=130.0; break;
            case   9: Temp=125.0; break;
            case  10: Temp=122.5; break;
            case  11: Temp=120.0; break;
            case  12: Temp=115.0; break;
            case  13: Temp=110.0; break;
            case  14: Temp=107.5; break;
            case  15: Temp=105.0; break;
            case  16: Temp=102.5; break;
            case  17: Temp=100.0; break;
            case  18: Temp= 97.5; break;
            case  19: Temp= 95.0; break;
            case  20: Temp= 93.3; break;
            case  21: Temp= 91.7; break;
            case  22: Temp= 90.0; break;
            case  23: Temp= 88.3; break;
            case  24: Temp= 86.7; break;
            case  25: Temp= 85.0; break;
            case  26: Temp= 83.3; break;
            case  27: Temp= 81.7; break;
            case  28: Temp= 80.0; break;
            case  29: Temp= 78.8; break;
            case  30: Temp= 77.5; break;
            case  31: Temp= 76.3; break;
            case  32: Temp= 75.0; break;
            case  33: Temp= 74.0; break;
            case  34: Temp= 73.0; break;
            case  35: Temp= 72.0; break;
            case  36: Temp= 71.0; break;
            case  37: Temp= 70.0; break;
            case  38: Temp= 69.0; break;
            case  39: Temp= 68.0; break;
            case  40: Temp= 67.0; break;
            case  41: Temp= 66.0; break;
            case  42: Temp= 65.0; break;
            case  43: Temp= 64.2; break;
            case  44: Temp= 63.3; break;
            case  45: Temp= 52.5; break;
            case  46: Temp= 61.7; break;
            case  47: Temp= 60.8; break;
            case  48: Temp= 60.0; break;
            case  49: Temp= 59.2; break;
            case  50: Temp= 58.3; break;
            case  51: Temp= 57.5; break;
            case  52: Temp= 56.6; break;
            case  53: Temp= 55.8; break;
            case  54: Temp= 55.0; break;
            case  55: Temp= 54.4; break;
            case  56: Temp= 53.8; break;
            case  57: Temp= 53.1; break;
            case  58: Temp= 52.5; break;
            case  59: Temp= 51.9; break;
            case  60: Temp= 51.3; break;
            case  61: Temp= 50.6; break;
            case  62: Temp= 50.0; break;
            case  63: Temp= 49.4; break;
            case  64: Temp= 48.8; break;
            case  65: Temp= 48.1; break;
            case  66: Temp= 47.5; break;
            case  67: Temp= 46.9; break;
            case  68: Temp= 46.3; break;
            case  69: Temp= 45.6; break;
            case  70: Temp= 45.0; break;
            case  71: Temp= 44.4; break;
            case  72: Temp= 43.9; break;
            case  73: Temp= 43.3; break;
            case  74: Temp= 42.8; break;
            case  75: Temp= 42.2; break;
            case  76: Temp= 41.7; break;
            case  77: Temp= 41.1; break;
            case  78: Temp= 40.6; break;
            case  79: Temp= 40.0; break;
            case  80: Temp= 39.5; break;
            case  81: Temp= 39.1; break;
            case  82: Temp= 38.6; break;
            case  83: Temp= 38.2; break;
            case  84: Temp= 37.7; break;
            case  85: Temp= 37.3; break;
            case  86: Temp= 36.8; break;
            case  87: Temp= 36.4; break;
            case  88: Temp= 35.9; break;
            case  89: Temp= 35.5; break;
            case  90: Temp= 35.0; break;
            case  91: Temp= 34.5; break;
            case  92: Temp= 34.1; break;
            case  93: Temp= 33.6; break;
            case  94: Temp= 33.2; break;
            case  95: Temp= 32.7; break;
            case  96: Temp= 32.3; break;
            case  97: Temp= 31.8; break;
            case  98: Temp= 31.4; break;
            case  99: Temp= 30.9; break;
            case 100: Temp= 30.5; break;
            case 101: Temp= 30.0; break;
            case 102: Temp= 29.6; break;
            case 103: Temp= 29.2; break;
            case 104: Temp= 28.8; break;
            case 105: Temp= 28.3; break;
            case 106: Temp= 27.9; break;
            case 107: Temp= 27.5; break;
            case 108: Temp= 27.1; break;
            case 109: Temp= 26.7; break;
            case 110: Temp= 26.3; break;
            case 111: Temp= 25.8; break;
            case 112: Temp= 25.4; break;
            case 113: Temp= 25.0; break;
            case 114: Temp= 24.6; break;
            case 115: Temp= 24.2; break;
            case 116: Temp= 23.8; break;
            case 117: Temp= 23.3; break;
            case 118: Temp= 22.9; break;
            case 119: Temp= 22.5; break;
            case 120: Temp= 22.1; break;
            case 121: Temp= 21.7; break;
            case 122: Temp= 21.3; break;
            case 123: Temp= 20.8; break;
            case 124: Temp= 20.4; break;
            case 125: Temp= 20.0; break;
            case 126: Temp= 19.6; break;
            case 127: Temp= 19.2; break;
            case 128: Temp= 18.8; break;
            case 129: Temp= 18.5; break;
            case 130: Temp= 18.1; break;
            case 131: Temp= 17.7; break;
            case 132: Temp= 17.3; break;
            case 133: Temp= 16.9; break;
            case 134: Temp= 16.5; break;
            case 135: Temp= 16.2; break;
            case 136: Temp= 15.8; break;
            case 137: Temp= 15.4; break;
            case 138: Temp= 15.0; break;
            case 139: Temp= 14.6; break;
            case 140: Temp= 14.3; break;
            case 141: Temp= 13.9; break;
            case 142: Temp= 13.6; break;
            case 143: Temp= 13.2; break;
            case 144: Temp= 12.9; break;
            case 145: Temp= 12.5; break;
            case 146: Temp= 12.1; break;
            case 147: Temp= 11.8; break;
            case 148: Temp= 11.4; break;
            case 149: Temp= 11.1; break;
            case 150: Temp= 10.7; break;
            case 151: Temp= 10.4; break;
            case 152: Temp= 10.0; break;
            case 153: Temp=  9.6; break;
            case 154: Temp=  9.2; break;
            case 155: Temp=  8.8; break;
            case 156: Temp=  8.5; break;
            case 157: Temp=  8.1; break;
            case 158: Temp=  7.7; break;
            case 159: Temp=  7.3; break;
            case 160: Temp=  6.9; break;
            case 161: Temp=  6.5; break;
            case 162: Temp=  6.2; break;
            case 163: Temp=  5.8; break;
            case 164: Temp=  5.4; break;
            case 165: Temp=  5.0; break;
            case 166: Temp=  4.6; break;
            case 167: Temp=  4.2; break;
            case 168: Temp=  3.8; break;
            case 169: Temp=  3.3; break;
            case 170: Temp=  2.9; break;
            case 171: Temp=  2.5; break;
            case 172: Temp=  2.1; break;
            case 173: Temp=  1.7; break;
            case 174: Temp=  1.3; break;
            case 175: Temp=  0.8; break;
            case 176: Temp=  0.0; break;
            case 177: Temp=  0.0; break;
            case 178: Temp= -0.4; break;
            case 179: Temp= -0.8; break;
            case 180: Temp= -1.3; break;
            case 181: Temp= -1.7; break;
            case 182: Temp= -2.1; break;
            case 183: Temp= -2.5; break;
            case 184: Temp= -2.9; break;
            case 185: Temp= -3.3; break;
            case 186: Temp= -3.8; break;
            case 187: Temp= -4.2; break;
            case 188: Temp= -4.6; break;
            case 189: Temp= -5.0; break;
            case 190: Temp= -5.5; break;
            case 191: Temp= -5.9; break;
            case 192: Temp= -6.4; break;
            case 193: Temp= -6.8; break;
            case 194: Temp= -7.3; break;
            case 195: Temp= -7.7; break;
            case 196: Temp= -8.2; break;
            case 197: Temp= -8.6; break;
            case 198: Temp= -9.1; break;
            case 199: Temp= -9.5; break;
            case 200: Temp=-10.0; break;
            case 201: Temp=-10.5; break;
            case 202: Temp=-11.0; break;
            case 203: Temp=-11.5; break;
            case 204: Temp=-12.0; break;
            case 205: Temp=-12.5; break;
            case 206: Temp=-13.0; break;
            case 207: Temp=-13.5; break;
            case 208: Temp=-14.0; break;
            case 209: Temp=-14.5; break;
            case 210: Temp=-15.0; break;
            case 211: Temp=-15.6; break;
            case 212: Temp=-16.1; break;
            case 213: Temp=-16.7; break;
            case 214: Temp=-17.2; break;
            case 215: Temp=-17.8; break;
            case 216: Temp=-18.3; break;
            case 217: Temp=-18.9; break;
            case 218: Temp=-19.4; break;
            case 219: Temp=-20.0; break;
            case 220: Temp=-20.7; break;
            case 221: Temp=-21.4; break;
            case 222: Temp=-22.1; break;
            case 223: Temp=-22.9; break;
            case 224: Temp=-23.6; break;
            case 225: Temp=-24.3; break;
            case 226: Temp=-25.0; break;
            case 227: Temp=-25.7; break;
            case 228: Temp=-26.4; break;
            case 229: Temp=-27.1; break;
            case 230: Temp=-27.9; break;
            case 231: Temp=-28.6; break;
            case 232: Temp=-29.3; break;
            case 233: Temp=-30.0; break;
            case 234: Temp=-31.0; break;
            case 235: Temp=-32.0; break;
            case 236: Temp=-33.0; break;
            case 237: Temp=-34.0; break;
            case 238: Temp=-34.0; break;
            case 239: Temp=-36.3; break;
            case 240: Temp=-37.5; break;
            case 241: Temp=-38.8; break;
            case 242: Temp=-40.0; break;
            case 243: Temp=-40.1; break;
            case 244: Temp=-40.1; break;
            case 245: Temp=-40.2; break;
            case 246: Temp=-40.3; break;
            case 247: Temp=-40.4; break;
            case 248: Temp=-40.4; break;
            case 249: Temp=-40.5; break;
            case 250: Temp=-40.6; break;
            case 251: Temp=-40.6; break;
            case 252: Temp=-40.7; break;
            case 253: Temp=-40.8; break;
            // Only codes outside 0..253 reach this branch, which in practice means 254 and 255
            // after the caller's 0xFF mask.
            default:  Temp=-40.9; break;
        }
        return Temp;
    }

    /**
     * Reads the result of the actuator test after it has been switched off and picks one of three
     * translated texts. It returns an empty string when nothing matches, and getFaultCodes passes
     * that string straight into its TestResult.
     */
    private String getHallText(OnOffCommand item) {
        String HallText="";
        // Sends the group's result-after-off command, which is the third byte array given to the
        // OnOffCommand in getSupportedGroups.
        ArrayList<EcuResponse> resp = getAdapter().sendCommand(item.getCmdResultAfterOff(),3000);
        if (resp!=null && resp.size()>0) {
            byte[] rawData = resp.get(0).getData();
            // Only a reply whose first byte is 0x73 is decoded. With no reply, an empty reply
            // list, or any other first byte, HallText stays empty.
            if (rawData[0] == 0x73) {
                // The third byte of the reply chooses the text. 0x00 and 0x01 each have their own
                // key.
                switch (rawData[2]) {
                    case 0x00:
                        HallText=TranslationManager.translate("WGS_ACTOR_HALL_RES00");
                        break;
                    case 0x01:
                        HallText=TranslationManager.translate("WGS_ACTOR_HALL_RES01");
                        break;
                    // Every third-byte value other than 0x00 and 0x01 shares this key.
                    default:
                        HallText=TranslationManager.translate("WGS_ACTOR_HALL_RES02");
                        break;
                }
            }
        }
        return HallText;
    }

    /**
     * Builds the live-data rows in one of two modes. With getTexts true, it only lists labels and
     * units without touching the ECU. With getTexts false, it sends one live-data request and
     * decodes all rows from that single reply. In both modes each row gets id 8609 and an index
     * equal to its position in Measurements, so getDataItem can find a row by (8609, index).
     */
    private ResultList buildParameterList(boolean getTexts) {
        ArrayList<MeasurementDefinition> Measurements = new ArrayList<>();
        ResultList retPars = new ResultList();
        int i=0;
        // Rows created with title carry an empty mnemonic. That empty string is still passed
        // through TranslationManager.translate like any other label.
        String title="";
        // The second argument is the byte position read from the 16-byte reply, returned by
        // getOffset. The last argument is what getFactor returns; the two TANS rows differ only
        // there and in their unit id. The unit id later comes back through getLength and fills the
        // units column. The highest offset used is 13, so every row fits inside the 16-byte block.
        Measurements.add(new MeasurementDefinition(title                         ,  2, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3,     0.0, 0.08139));
        Measurements.add(new MeasurementDefinition("TANS"                        ,  3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3,     0.0, 0.01953));
        // Reads the same byte as the row above. Because its factor is exactly 1.0, the decode loop
        // sends it through getTansValue instead of formatValue, so byte 3 produces two rows, one
        // scaled and one looked up.
        Measurements.add(new MeasurementDefinition("TANS"                        ,  3, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringC3,     0.0, 1.0));
        Measurements.add(new MeasurementDefinition("TMOT"                        ,  4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringR3,     0.0, 0.01953));
        // Pairs with the row above in the same way. Byte 4 gives a scaled row plus a row from
        // getTmotValue, chosen by the factor of 1.0.
        Measurements.add(new MeasurementDefinition("TMOT"                        ,  4, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringC3,     0.0, 1.0));
        Measurements.add(new MeasurementDefinition(title                         ,  5, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringN3,  -300.78, 6.0278));
        Measurements.add(new MeasurementDefinition(title                         ,  6, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringB3,     0.0, 0.3234));
        Measurements.add(new MeasurementDefinition(title                         ,  7, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringJ3,     0.0, 0.49478));
        Measurements.add(new MeasurementDefinition("NMOT"                        ,  8, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringP3,     0.0, 50.0));
        Measurements.add(new MeasurementDefinition("WGS_EINSPRITZZEIT"           ,  9, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringM3,     0.0, 0.064));
        Measurements.add(new MeasurementDefinition("ZWOUT"                       , 10, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringB3,     0.0, 0.3515625));
        Measurements.add(new MeasurementDefinition("WGS_SCHLIESSZEIT"            , 11, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringM3, 65.536, -0.256));
        Measurements.add(new MeasurementDefinition("WGS_SCHLIESSWINKEL"          , 13, new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), StringIds.stringB3,     0.0, 0.703125));
        // Label mode. There are 13 definitions, so this produces indices 0 through 12 with no ECU
        // traffic.
        if(getTexts){
            for (MeasurementDefinition item : Measurements) {
                // Every row in label mode gets the same value text, stringG4, because there is no
                // reading to show yet.
                ResultItem retItem = new ResultItem(8609, TranslationManager.translate(item.getMnemonic()), TranslationManager.getString(StringIds.stringG4), TranslationManager.getString(item.getLength()), true, i, 0);
                retPars.addItem(retItem);
                i++;
            }
        } else {
            // Value mode: one live-data request covers all 13 rows.
            ArrayList<EcuResponse> resp = getAdapter().sendCommand(Commands.liveDataRequest(),3000);
            if (resp.size()>0) {
                byte[] rawData = resp.get(0).getData();
                // Rows are built only when the first reply carries exactly 16 bytes. Any other
                // length, or an empty reply list, returns an empty ResultList, and later lookups
                // in getDataItem then find nothing.
                if(rawData.length==16)
                {
                    // Restarts the index so each value row matches the index its label row had in
                    // label mode.
                    i=0;
                    ResultItem retItem;
                    double dval;
                    for (MeasurementDefinition item : Measurements) {
                        // The exact comparison with 1.0 is dependable here because the table rows
                        // are built from the literal 1.0. Scaled rows whose factor differs even
                        // slightly fall through to formatValue.
                        if(item.getMnemonic().equals("TANS") && item.getFactor() == 1.0) {
                            // The mask turns the signed Java byte into 0..255 before the table
                            // lookup. For example, the byte -106 becomes 150.
                            dval=getTansValue(rawData[item.getOffset()] & 0xFF);
                            retItem = new ResultItem(8609, TranslationManager.translate(item.getMnemonic()), String.format(Locale.getDefault(), "", dval), TranslationManager.getString(item.getLength()), true, i, 0);
                        } else if(item.getMnemonic().equals("TMOT") && item.getFactor() == 1.0) {
                            dval=getTmotValue(rawData[item.getOffset()] & 0xFF);
                            retItem = new ResultItem(8609, TranslationManager.translate(item.getMnemonic()), String.format(Locale.getDefault(), "", dval), TranslationManager.getString(item.getLength()), true, i, 0);
                        } else {
                            // All remaining rows are decoded by MeasurementDefinition from the
                            // whole reply, using that row's own offset and factor.
                            retItem = new ResultItem(8609, TranslationManager.translate(item.getMnemonic()), item.formatValue(rawData), TranslationManager.getString(item.getLength()), true, i, 0);
                        }
                        retPars.addItem(retItem);
                        i++;
                    }
                }
            }
        }
        return retPars;
    }

    /**
     * Fixes this unit's identity in base-class state. Protocol 18 and the identifier and firmware
     * strings are set once here, and readValuesNow later reports the firmware string as an
     * identity row.
     */
    public Motronic24Protocol(CustomInterface aAdapter)
    {
        setAdapter(aAdapter);
        setProtocol(18);
        setIdentifier("MRMA24");
        setFirmwareVersion("Motronic MA 2.4");
    }

    /**
     * Returns one live-data row, using the cached list when possible. A request is served from the
     * cache when it has the same parent id as the previous call and a child id above the previous
     * child id. For example, calls (8609,0), (8609,1) ... (8609,12) cause one ECU read followed by
     * twelve cache hits. A later (8609,0) fails the "greater than" test and triggers a fresh read.
     */
    @Override
    public  ResultItem getDataItem(int aParamID, int aChildID){
        ResultItem result=new ResultItem(0,"","","");
        // Both sides of the single & are always evaluated. The null check on the cached list is
        // joined with && and applies only after the id tests pass.
        if ((aParamID==this.getBlockStart()) & (aChildID>this.getBlockEnd()) && this.getLastResults()!=null) {
            // Cache path: nothing is sent, and the previous list is searched below.
            Log.d("getLiveDataValue","parameter from CACHE ParamID = " + String.valueOf(aParamID) + " ChildID = " + String.valueOf(aChildID));
        } else {
            Log.d("getLiveDataValue","parameter from ECU = " + String.valueOf(aParamID) + " ChildID = " + String.valueOf(aChildID));
            //reading all measurement items at once
            if(aParamID==8609) {
                this.setLastResults(buildParameterList(false));
            } else {
                // Any other parent id replaces the cache with an empty list, so the search below
                // finds nothing and the blank result is returned.
                this.setLastResults( new ResultList());
            }
        }
        // The ids are recorded on every call, hit or miss. The next call's cache test therefore
        // compares against this call, not against the call that last read the ECU.
        this.setBlockStart(aParamID);
        this.setBlockEnd(aChildID);
        //find the right parameter...
        for (ResultItem item : (ArrayList<ResultItem>) getLastResults().getItems()) {
            if ((item.getId() ==aParamID) & (item.getIndex() == aChildID)){
                // Returns a new ResultItem instead of the cached one, so later changes to the
                // returned row do not touch the cache.
                result = new ResultItem(item.getId(),TranslationManager.translate(item.getText()),item.getValue(),item.getUnits(),item.isVisible(),item.getIndex(),item.getWidth());
                break;
            }
        }

        // Still the blank item from the start when no row matched, for example when the live-data
        // reply was not 16 bytes long.
        return result;
    }

    /**
     * Reports a connection only when a reply came back and its first response is not marked
     * failed.
     */
    @Override
    public boolean isConnected() {
        ArrayList<EcuResponse> resp = getAdapter().sendCommand(Commands.connectionTest(),3000);
        if (resp.size()>0 && !resp.get(0).isFailed()) {
            return true;
        } else {
            // On the failure path, the write test is also sent and its result is discarded. A
            // failed connection check therefore costs two requests.
            isWritable();
            return false;
        }
    }

    /**
     * Writable only when the write test gets at least one response and the first one is not marked
     * failed. No reply counts as not writable.
     */
    @Override
    public boolean isWritable() {
        ArrayList<EcuResponse> resp = getAdapter().sendCommand(Commands.writeTest(),3000);
        if (resp.size()>0) {
            return !resp.get(0).isFailed();
        } else {
            return false;
        }
    }

    /**
     * Collects identity rows and then three configuration rows. The list it returns may be
     * partial, or empty when the unit is not readable.
     */
    @Override
    public ResultList readValuesNow() {
        ResultList identity=new ResultList();
        try {
            // Stores the readability result in base-class state. When it is false, no request
            // below is sent and an empty list is returned.
            this.setActive(isReadable());
            if (this.isActive()) {
                ArrayList<EcuResponse> resp = getAdapter().sendCommand(Commands.identificationRequest(), 3000);
                if (resp.size() > 0) {
                    byte[] rawData = resp.get(0).getData();
                    // The base class parses the identification bytes, and this unit then adds its
                    // fixed firmware text as one more row.
                    identity = readIdentity(rawData);
                    identity.addItem(new ResultItem(TranslationManager.getString(StringIds.stringF0), this.getFirmwareVersion(), ""));
                }
                //configuration bits (3 bytes)
                ArrayList<EcuResponse> resp2 = getAdapter().sendCommand(Commands.configurationRequest(), 3000);
                // The configuration request is sent even if the identification request returned
                // nothing. In that case only the configuration rows end up in the list.
                if (resp2.size() > 0) {

                    byte[] rawData = resp2.get(0).getData();
                    // Exactly three bytes, 24 bits in all, are needed for bits 16 to 18 to exist.
                    // Any other length adds no configuration rows.
                    if (rawData.length == 3) {
                        // Each of bits 16, 17 and 18 chooses between two fixed values for its row.
                        // For example, a set bit 16 gives "4" and a clear one gives "2".
                        identity.addItem(ByteUtils.isBitSetAt(rawData, 16) ? new ResultItem(TranslationManager.getString(StringIds.stringG0),"4","") : new ResultItem(TranslationManager.getString(StringIds.stringG0),"2",""));
                        identity.addItem(ByteUtils.isBitSetAt(rawData, 17) ? new ResultItem(TranslationManager.getString(StringIds.stringI0),"Lambda","") : new ResultItem(TranslationManager.getString(StringIds.stringI0),"LLCO",""));
                        identity.addItem(ByteUtils.isBitSetAt(rawData, 18) ? new ResultItem(TranslationManager.getString(StringIds.stringP0),TranslationManager.getString(StringIds.stringLowerE5),"") : new ResultItem(TranslationManager.getString(StringIds.stringP0),TranslationManager.getString(StringIds.stringLowerA5),""));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the adapter or by parsing, is printed and
            // swallowed. The rows gathered up to that point are still returned.
            e.printStackTrace();
        }
        return identity;
    }

    //reading and writing data------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public TestResult getFaultCodes(int aGroupID, int aMode, int aChildID) {
        // Despite its name, this method runs the on/off actuator commands of one supported group
        // and reports whether the ECU accepted them. aGroupID indexes the list from
        // getSupportedGroups, so it must be 0..4, or ArrayList.get throws.
        ArrayList<EcuResponse> resp=new ArrayList<>();
        OnOffCommand GroupItem=(OnOffCommand) getSupportedGroups().get(aGroupID);
        // Mode 1 switches on and mode 0 switches off. Any other mode sends nothing, leaves resp
        // empty, and the method returns a failed TestResult.
        switch (aMode) {
            case 1:
                resp = getAdapter().sendCommand(GroupItem.getCmdOn(),3000);
                break;
            case 0:
                resp = getAdapter().sendCommand(GroupItem.getCmdOff(),3000);
                break;
        }
        if (resp != null && resp.size() > 0) {
            byte[] rawData = resp.get(0).getData();
            // A first reply byte of 0x7F counts as rejection. Any other first byte counts as
            // success.
            if (rawData[0]!=(byte) 0x7F) {
                String HallText="";
                // The follow-up read happens only when switching off and only when the group
                // defines a result-after-off command. Switching on always returns an empty text.
                if(aMode==0 && GroupItem.getCmdResultAfterOff().length>0){
                    HallText=getHallText(GroupItem);
                }
                return (new TestResult(true, HallText));
            }
        }
        // Reached with no reply, an empty reply list, a 0x7F reply, or an unsupported mode.
        return(new TestResult(false, ""));
    }

    //groups
    @Override
    public ArrayList getSupportedGroups(){
        // The list is rebuilt on every call, so getFaultCodes works with fresh OnOffCommand
        // objects each time.
        ArrayList<OnOffCommand> result=new ArrayList<>();
        String title;
        title=TranslationManager.translate("WGS_ACTOR_HALL");
        // The only group with real commands: on, off and result-after-off, each two bytes long.
        // getHallText decodes the reply to the third command.
        result.add(new OnOffCommand(title, TranslationManager.translate(""), new byte[]{(byte) 0x31, (byte) 0x02}, new byte[]{(byte) 0x32, (byte) 0x02}, new byte[]{(byte) 0x33, (byte) 0x02}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        // Entries 1 to 4 use the shorter constructor with empty on and off commands and empty
        // labels. They keep positions 1 to 4 valid for getFaultCodes.
        result.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""), new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""), new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""), new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));
        result.add(new OnOffCommand(TranslationManager.translate(""), TranslationManager.translate(""), new byte[]{}, new byte[]{}, OnOffCommand.OnOffType.SIMPLE_ON_OFF));

        return result;
    }
    //----initial commands-----
    @Override
    public ArrayList getInitialCommands()
    {
        // Lists the function categories this unit offers, in the order they are added:
        // identification, fault read, fault clear, live data and actuators.
        ArrayList<FunctionCategory> result=new ArrayList<>();
        result.add(FunctionCategory.CF_IDENTIFICATION);
        result.add(FunctionCategory.CF_DTCREAD);
        result.add(FunctionCategory.CF_DTCCLEAR);
        result.add(FunctionCategory.CF_LIVEDATA);
        result.add(FunctionCategory.CF_ACTORS)                                                   ;
        return result;
    }
    @Override
    public ArrayList getFrameList() {
        // A single frame definition built from fixed values.
        ArrayList<ConfigItem> Result=new ArrayList<>();
        Result.add(new ConfigItem(0,0, StringIds.stringLowerN1,0,0));
        return Result;
    }
    //data blocks------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public ResultList loadResults(int ParamID, boolean getTexts) {
        // ParamID is not used. The rows always come from buildParameterList, so the labels and
        // values are the same for any id.
        ResultList Result=new ResultList();
        // Copies the rows into a new list so that highlightFirstThree works on the list returned
        // to the caller.
        Result.addAll(buildParameterList(getTexts));
        // Marks the first three rows, which in value mode are offset 2, the scaled TANS row and
        // the looked-up TANS row.
        Result.highlightFirstThree();
        return Result;
    }
}
