package app.bms;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import app.base.BmwKwa2Unit;
import app.bits.ByteUtils;
import app.coding.Commands;
import app.function.FunctionCategory;
import app.diag.ui.ProgressFragment;
import app.diag.ui.ReportFragment;
import app.elm327.CustomInterface;
import app.ids.StringIds;
import app.model.ConfigItem;
import app.model.DataFormat;
import app.model.EcuResponse;
import app.model.MeasurementDefinition;
import app.model.MenuItem2;
import app.model.OnOffCommand;
import app.model.ParamDefinition;
import app.model.ResultItem;
import app.model.ResultList;
import app.model.TestResult;
import app.translation.TranslationManager;

/**
 * Bosch ABS-N unit. Live data comes in two blocks with ids 135184 (wheel speeds) and 135185
 * (actuator states); the read methods and getDataItem must use the same ids.
 */
public class BoschAbsNEcu extends BmwKwa2Unit {

	/**
	 * Initialize a new Bosch ABS-N ECU interface.
	 *
	 * Returns: Nothing.
	 */
	public BoschAbsNEcu(CustomInterface customInterface) {
	
		this.setAdapter(customInterface);
		this.setProtocol(40);
		this.setIdentifier("MRAABSN");
		this.setFirmwareVersion("BOSCH ABS-N");
	}

	/*
	 * Read ABS-N live data values for wheel speeds block.
	 *
	 * Returns: List of ResultItems for Data Stream window.
	 */
	private ResultList readWheelSpeeds(boolean blnSimulate) {
	
		// Items get indices 0, 1 and 2 in list order. getDataItem finds an item by block id and
		// this index, so reordering the definitions changes which value each index returns.
		ArrayList<MeasurementDefinition> supportedParams = new ArrayList<>();
		ArrayList responses;
		int curIndex = 0;
		ResultList rlParameters = new ResultList();
		byte[] arrData;
		
		//ABS-N Live data parameters for wheel speeds block.
		supportedParams.add(
			new app.model.MeasurementDefinition(
				"UB", 
				14, 
				new DataFormat(DataFormat.DataType.dtUNSIGNED_CHAR, 0, false), 
				StringIds.unitVoltage, 
				0.0,
				0.07153
			)
		);
		
		supportedParams.add(
			new app.model.MeasurementDefinition(
				"STAT_FRONT_WHEEL_SPEED", 
				2, 
				new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), 
				StringIds.unitSpeed, 
				-1.75, 
				0.0625
			)
		);
		
		supportedParams.add(
			new app.model.MeasurementDefinition(
				"STAT_REAR_WHEEL_SPEED", 
				8, 
				new DataFormat(DataFormat.DataType.dtUNSIGNED_SHORT_INT, 0, false), 
				StringIds.unitSpeed, 
				-1.75, 
				0.0625
			)
		);

		// An empty reply, or data whose length is not 15, gives an empty list rather than
		// placeholder values.
		if(blnSimulate == false)
		{
			//Read ABS-N ECU data for live data monitoring.
			responses = this.getAdapter().sendCommand(Commands.getLiveDataRequest(), 3000);
			if(responses.size() > 0) 
			{
				EcuResponse response = (EcuResponse)responses.get(0);
				arrData = response.getData();
				//Live data responses are expected to be 15 bytes long.
				if(arrData.length == 15)
				{
					for(MeasurementDefinition mDefinition : supportedParams)
					{
						rlParameters.addItem(
							new app.model.ResultItem(
								135184, 
								TranslationManager.translate(mDefinition.getMnemonic()), 
								mDefinition.formatValue(arrData) + 
								"",
								TranslationManager.getString(mDefinition.getLength()),
								true,
								curIndex,
								0
							)
						);
						
						curIndex++;
					}
				}
			}
		}
		else
		{
			//Minimum wheel speeds blocks item initialization for Data stream screen.
			for(app.model.MeasurementDefinition mDefinition : supportedParams)
			{
				// Simulation gives the same ids, names and indices as a live read, with a
				// placeholder value, so the screen layout matches.
				rlParameters.addItem(
					new app.model.ResultItem(
						135184, 
						TranslationManager.translate(mDefinition.getMnemonic()), 
						TranslationManager.getString(StringIds.valuePlaceholder),
						TranslationManager.getString(mDefinition.getLength()),
						true,
						curIndex,
						0
					)
				);
				
				curIndex++;
			}
		}
		
		return rlParameters;
	}

	/*
	 * Describe ABS-N model code for Vehicle identification window.
	 
	 * Inputs:
	 * 
	 * index = Parsed ABS-N model code.
	 *
	 * Returns: Formatted ABS-N model code name string.
	 */
	private String modelName(int index) 
	{
	
		// The code is two identification bytes read as one hex number, e.g. bytes 0x52 0x21 give
		// 0x5221 and "R1150GS R21". Any code not listed gives "-".
		switch(index)
		{
			case 0x4301:
				return "C1";
			case 0x4B14:
				return "F650CS K14";
			case 0x4B25:
				return "K25";
			case 0x4B40:
				return "K40";
			case 0x4B41:
				return "K1200RS K41";
			case 0x4B43:
				return "K43";
			case 0x4B44:
				return "K44";
			case 0x4B30:
				return "K30";
			case 0x5228:
				return "R850R/R1150 R R28";
			case 0x5222:
				return "R850RT/R1150RT R22";
			case 0x5221:
				return "R1150GS R21";
			case 0x7273:
				return "R1100S R259S";
			case 0x7201:
				return "R1150RS R259 RS M\u00dc";
			case 0x5213:
				return "F650GS/GD R13";
			case 0x7263:
				return "R850C/R1200C R259C";
			case 0x6B6C:
				return "K1200LT K589LT";
			case 0x6B72:
				return "K1200RS K589RS";
			default:
				return "-";
		}
	}

	/*
	 * Read ABS-N ECU actuator states block live data values.
	 *
	 * Inputs:
	 *
	 * blnSimulate = Data stream simulation switch.
	 *
	 * Returns: List of ResultItems for Data Stream window.
	 */
	private ResultList readActuatorStates(boolean blnSimulate)  
	{
	
		// Each entry's number is a bit index into the live data response. The highest used, 111,
		// stays below the 120 bits of a 15-byte response.
		ArrayList<ParamDefinition> supportedParams = new ArrayList<>();
		ArrayList responses;
		int curIndex = 0;
		ResultList rlParameters = new ResultList();
		byte[] arrData;
		ResultItem riCur;

		//ABS-N ECU actuator states block parameters.
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_MOTOR_RELAIS", 
				88, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_VENTIL_RELAIS", 
				89, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_MOTOR_RELAIS", 
				80, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_VENTIL_RELAIS", 
				81, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_BREMSLICHTSCHALTER_HINTEN", 
				90, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_BREMSLICHTSCHALTER_VORN", 
				91, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_ABS_TASTER", 
				92, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_EINLASSVENTIL_VORN", 
				110, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_AUSLASSVENTIL_VORN", 
				111, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_EINLASSVENTIL_HINTEN", 
				108, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STAT_AUSLASSVENTIL_HINTEN", 
				109, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_EINLASSVENTIL_VORN", 
				102, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_AUSLASSVENTIL_VORN", 
				103, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_EINLASSVENTIL_HINTEN", 
				100, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);
		
		supportedParams.add(
			new app.model.ParamDefinition(
				"STEUERSIGNAL_AUSLASSVENTIL_HINTEN", 
				101, 
				StringIds.stateOff,
				StringIds.stateOn
			)
		);

		// This sends the same live data request as readWheelSpeeds, so a live loadResults asks the
		// ECU twice. Empty or wrong-length replies give an empty list.
		if(blnSimulate == false)
		{
			//Read ABS-N ECU data for live data monitoring.
			responses = this.getAdapter().sendCommand(Commands.getLiveDataRequest(), 3000);
			if(responses.size() > 0) 
			{
				EcuResponse response = (EcuResponse)responses.get(0);
				arrData = response.getData();
				//Live data responses are expected to be 15 bytes long.
				if(arrData.length == 15)
				{
					// Indices run 0 to 14 in the order the definitions were added above.
					for(app.model.ParamDefinition param : supportedParams)
					{
						//A set bit selects the parameter's on text, otherwise its off text is shown.
						if(ByteUtils.isBitSetAt(arrData, param.getBitIndex()))
						{
							riCur = 
									new ResultItem(
										135185, 
										TranslationManager.translate(param.getName()),
										TranslationManager.getString(param.getTextOn()),
										"",
										true,
										curIndex,
										1
									);
						}
						else
						{
							riCur = 
									new ResultItem(
										135185, 
										TranslationManager.translate(param.getName()),
										TranslationManager.getString(param.getTextOff()),
										"",
										true,
										curIndex,
										1
									);
						}
						
						rlParameters.addItem(riCur);
						curIndex++;
					}
				}
			}
		}
		else
		{
			//Minimum actuator states items initialization for Data stream screen.
			for(ParamDefinition param : supportedParams)
			{
				rlParameters.addItem(
					new app.model.ResultItem(
						135185, 
						TranslationManager.translate(param.getName()),
						TranslationManager.getString(StringIds.valuePlaceholder),
						"",
						true,
						curIndex,
						1
					)
				);
				
				curIndex++;
			}
		}
		
		return rlParameters;
	}

	/*
	 * Determine if an ECU connection is active by checking if ECU can return status information.
	 *
	 * Returns: Boolean value indicating whether a connection is active with the ECU.
	 */
	private boolean hasPrimaryRecord()  
	{
	
		// The active flag is refreshed from the adapter first. Any non-empty reply counts as
		// connected and its content is not checked. Exceptions are printed and give false.
		ArrayList responses;
		TestResult trCur = new TestResult();
		
		try
		{
			this.setActive(this.isAdapterReady());
			if(this.isActive())
			{
				//Send command to read ECU session connection status.
				responses = this.getAdapter().sendCommand(Commands.getPrimaryRecordCommand(), 3000);
				if(responses.size() > 0)
				{
					return true;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}

	/*
	 * Determine if another ECU connection is active by checking if ECU can return status information.
	 *
	 * Returns: Boolean value indicating whether a connection is active with the ECU.
	 */
	private boolean hasSecondaryRecord()  
	{
	
		// Unlike hasPrimaryRecord, this relies on the active flag as last set, so callers must
		// refresh it first, as runBleedProcedure does.
		ArrayList responses;
		TestResult trCur = new TestResult();
		
		try
		{
			//Send command to read ECU session connection status.
			if(this.isActive())
			{
				responses = this.getAdapter().sendCommand(Commands.getSecondaryRecordCommand(), 3000);
				if(responses.size() > 0)
				{
					return true;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}

	/*
	 * Read a single live data value, from the cached results or from the ECU.
	 *
	 * Inputs:
	 * 
	 * info (int) = Live data block id.
	 * index (int) = Item index within the live data block.
	 *
	 * Returns: Matching ResultItem, or an empty ResultItem when none is found.
	 */
	@Override
	public ResultItem getDataItem(int info, int index)  
	{
	
		// For example, after index 0 of block 135184 is read from the ECU, indices 1 and 2 come
		// from the cache. Asking again for index 0, for the same index, or for another block reads
		// the ECU again.
		ResultItem mValuesRI;
		ResultItem riNoData = new ResultItem(0, "", "", "");

		//Cached results are reused for a later item of the same block, otherwise the block is read again from the ECU.
		if((info == this.getBlockStart() & index > this.getBlockEnd()) && this.getLastResults() != null)
		{
			Log.d("getLiveDataValue", "parameter from CACHE ParamID = " + String.valueOf(info) + " ChildID = " + String.valueOf(index));
		}
		else
		{
			Log.d("getLiveDataValue", "parameter from ECU = " + String.valueOf(info) + " ChildID = " + String.valueOf(index));
			
			// Block ids other than the two live data blocks store an empty list, so the lookup
			// below finds nothing.
			switch(info)
			{
				case 135184:
				{
					setLastResults(this.readWheelSpeeds(false));
				}break;
				
				case 135185:
				{
					setLastResults(this.readActuatorStates(false));
				}break;

				default:
				{
					setLastResults(new ResultList());
				}break;
			}
		}

		// Start and end are updated on both paths, so the next call compares against this request.
		this.setBlockStart(info);
		this.setBlockEnd(index);

		//Return a copy of the requested item with its name translated.
		for(ResultItem item : (ArrayList<ResultItem>) this.getLastResults().getItems())
		{
			if(item.getId() == info & item.getIndex() == index)
			{
				mValuesRI = 
						new ResultItem( 
							item.getId(),
							TranslationManager.translate(item.getText()),
							item.getValue(),
							item.getUnits(), 
							item.isVisible(), 
							item.getIndex(), 
							item.getWidth()
						);
				
				return mValuesRI;
			}
		}
	
		// Also returned when the block read failed and left an empty list.
		return riNoData;
	}

	/*
	 * Regular inquiry primary record diagnostic ECU request to maintain diagnostic connection active.
	 *
	 * Returns: Boolean value indicating whether the ECU has maintained a diagnostic session or not.
	 */
	@Override
	public boolean isConnected()
	{
		// As a side effect this also refreshes the active flag from the adapter.
		return hasPrimaryRecord();
	}

	/*
	 * Generate list of DTC groups supported by ABS-N ECU.
	 *
	 * Returns: ArrayList of "MenuItem2" objects for the DTC groups.
	 */
	@Override
	public ArrayList getFaultCodeList()
	{
		
		ArrayList faultCodes = new ArrayList();
		
		//ABS-N ECU DTC group item list.
		faultCodes.add(new MenuItem2(StringIds.faultGroupFirst));
		faultCodes.add(new MenuItem2(StringIds.faultGroupSecond));
		faultCodes.add(new MenuItem2(StringIds.faultGroupThird));
		return faultCodes;
	}

	/*
	 * Check if current ECU data section is writable.
	 *
	 * Returns: ECU has any writable data.
	 */
	@Override
	public boolean isWritable() 
	{
		// Always true; no check is made against the ECU.
		return true;
	}

	/*
	 * Read identification values from ABS-N ECU.
	 *
	 * returns: List of ResultItems for identification window.
	 */
	@Override
	public ResultList readValuesNow()
	{
	
		// Arrays.copyOfRange pads with zeros when a range runs past the end of the data, but
		// throws when its start does. The catch below then returns the items added so far.
		ArrayList responses;
		ResultList rlParameters = new ResultList();
		byte[] arrData;

		try
		{
			this.setActive(this.isAdapterReady());
			if(this.isActive())
			{
				//Read ABS-N ECU identification values.
				responses = this.getAdapter().sendCommand(Commands.getReadValuesCommand(), 5000);
				if(responses.size() > 0)
				{
					EcuResponse response = (EcuResponse)responses.get(0);
					arrData = response.getData();
					//Populate ECU identification parameters to be displayed as list of ResultItems.
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelControlUnit),
							this.getFirmwareVersion(),
							""
						)
					);
					
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelModel),
							this.modelName(Integer.parseInt(ByteUtils.toHexString(Arrays.copyOfRange(arrData, 12, 14)), 16)), 
							""
						)
					);
					
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelPartNumber),
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 4, 8)).replaceFirst("0", ""), 
							""
						)
					);
					
					// Hardware and software versions are the single bytes 8 and 9, shown as hex.
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelHardwareVersion),
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 8, 9)), 
							""
						)
					);
					
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelSoftwareVersion),
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 9, 10)), 
							""
						)
					);
					
					// Shown as the hex of byte 17, then byte 16, then bytes 14 and 15, joined by
					// dots.
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelProductionDate),
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 17, 18)) + 
							"." + 
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 16, 17)) + 
							"." + 
							ByteUtils.toHexString(Arrays.copyOfRange(arrData, 14, 16)),
							""
						)
					);
					
					rlParameters.addItem(
						new ResultItem(
							TranslationManager.getString(StringIds.labelManufacturer),
							"BOSCH",
							""
						)
					);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return rlParameters;
	
	}

	/*
	 * Run ABS-N ECU actuator test.
	 *
	 * Inputs:
	 *
	 * cmdID = Actuator test selection (0, 1 or 10).
	 *
	 * Returns: TestResult of the actuator test.
	 */
	public TestResult runActuatorTest(int cmdID)  
	{
	
		ArrayList responses;
		TestResult trCur = new TestResult(false, "");
		byte[] arrTest;
		
		// Working on a copy keeps these writes out of the array getBaseFrame returns. Any cmdID
		// other than 0, 1 or 10 sends the base frame unchanged.
		arrTest = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		if(cmdID == 0)
		{
			//Front inlet and outlet valves.	
			arrTest[2] = (byte) 0xFF;
			arrTest[3] = (byte) 0x30;
			arrTest[4] = (byte) 0xFF;
			arrTest[5] = (byte) 0x32;
			arrTest[6] = (byte) 0xE8;
			arrTest[7] = (byte) 0x03;
			arrTest[8] = (byte) 0x00;
			arrTest[9] = (byte) 0x30;
			arrTest[10] = (byte) 0x00;
			arrTest[11] = (byte) 0x32;
		}
		else if(cmdID == 1)
		{
			//Rear inlet and outlet valves.	
			arrTest[2] = (byte) 0xFF;
			arrTest[3] = (byte) 0x38;
			arrTest[4] = (byte) 0xFF;
			arrTest[5] = (byte) 0x3A;
			arrTest[6] = (byte) 0xE8;
			arrTest[7] = (byte) 0x03;
			arrTest[8] = (byte) 0x00;
			arrTest[9] = (byte) 0x38;
			arrTest[10] = (byte) 0x00;
			arrTest[11] = (byte) 0x3A;
		}
		else if(cmdID == 10)
		{
			//ABS pump motor actuator command.	
			arrTest[2] = (byte) 0xFF;
			arrTest[3] = (byte) 0x22;
			arrTest[4] = (byte) 0x00;
			arrTest[5] = (byte) 0x00;
			arrTest[6] = (byte) 0xB8;
			arrTest[7] = (byte) 0x0B;
			arrTest[8] = (byte) 0x00;
			arrTest[9] = (byte) 0x22;
			arrTest[10] = (byte) 0x00;
			arrTest[11] = (byte) 0x00;
		}
		
		// Exceptions from sendCommand are not caught here and reach the caller. The test passes
		// only when the first data byte is 0x71.
		responses = this.getAdapter().sendCommand(arrTest, 3000);	
		//Ok actuator control response code.
		if(!responses.isEmpty() && ((EcuResponse)responses.get(0)).getData().length > 0 && ((EcuResponse)responses.get(0)).getData()[0] == 0x71)
		{
			trCur.setPassed(true);
		}
		else
		{
			trCur.setPassed(false);
			trCur.setMessage(TranslationManager.getString(StringIds.actuatorTestFailed));
		}
		
		return trCur;
	}

	/*
	 * Read and parse all ABS-N ECU identification items into ArrayList container and translate item names.
	 *
	 * Returns: ArrayList of provided identification items.
	 */
	@Override
	public ArrayList getAllItems()
	{
	
		ArrayList responses;
		ArrayList rlParameters = new ArrayList();

		try
		{
			this.setActive(this.isAdapterReady());
			if(this.isActive())
			{
				//Read all ABS-N ECU identification values.
				responses = this.getAdapter().sendCommand(Commands.getIdentityCommand(), 3000);
				// The session is ended after the identity request whether or not a reply came
				// back. An exception before that point skips it.
				if(responses.size() > 0)
				{
					EcuResponse response = (EcuResponse)responses.get(0);
					rlParameters = readFaultCodes(response.getData());
					translateCodes(rlParameters);
				}
				
				//End ABS-N ECU diagnostic session.
				this.endSession();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return rlParameters;
	}

	/*
	 * Run ABS brake bleeding service procedure.
	 *
	 * Returns: TestResult of the ABS bleeding service procedure.
	 */
	public TestResult runBleedProcedure() 
	{
	
		ArrayList responses;
		TestResult trCur = new TestResult(false, TranslationManager.getString(StringIds.procedureFailed));
		
		this.setActive(this.isAdapterReady());
		if(this.isActive())
		{
			// The bleed command is sent only after the ECU answers the secondary record request.
			if(this.hasSecondaryRecord())
			{
				// This blocks the calling thread for 6.5 s. An interrupt ends the wait early, is
				// only printed, and the command is still sent.
				try
				{
					//Wait before sending the bleeding command.
					Thread.sleep(6500);
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}

				responses = this.getAdapter().sendCommand(Commands.getBleedCommand(), 3000);
				// Any non-empty reply counts as success; its content is not checked.
				if(responses.size() > 0)
				{
					trCur.setPassed(true);
					trCur.setMessage(TranslationManager.getString(StringIds.procedureSucceeded));
				}
			}
		}
		
		return trCur;
	}

	/*
	 * Check that the ECU answers the primary record request.
	 *
	 * Inputs:
	 *
	 * cmdID = Not used.
	 *
	 * Returns: TestResult that passes when the ECU answers.
	 */
	public TestResult runCodingCheck(int cmdID) 
	{
	
		// This passes on the same condition as isConnected; cmdID is ignored.
		TestResult trCur = new TestResult(false, "");
		
		this.setActive(this.isAdapterReady());
		if(this.isActive())
		{
			if(this.hasPrimaryRecord())
			{
				trCur.setPassed(true);
			}
		}
		
		return trCur;
	}

	/*
	 * Empty sequence of commands for dummy blank menu item placeholders used on control unit service function menus.
	 *
	 * Returns: TestResult object reference.
	 */
	public TestResult startEmptyTest(int info)
	{
		// Always passes without sending anything to the ECU.
		return new TestResult(true, "");
	}

	/*
	 * Send the on command of an actuator.
	 *
	 * Inputs:
	 *
	 * position = Actuator index in the list of supported groups.
	 * info = Not used.
	 * strCmd2 = Not used.
	 *
	 * Returns: TestResult result object reference for the actuator command.
	 */
	@Override
	public TestResult getFaultCodes(int position, int info, int strCmd2)  
	{
	
		// The list is rebuilt on each call. Position 0 to 4 selects front inlet, front outlet,
		// rear inlet, rear outlet or pump; any other value throws IndexOutOfBoundsException.
		ArrayList actuators = this.getSupportedGroups();
		ArrayList responses;
		
		// Uses the active flag as last set; it is not refreshed here.
		if(this.isActive())
		{
			responses = this.getAdapter().sendCommand(((OnOffCommand)actuators.get(position)).getCmdOn(), 3000);
			if( responses != null)
			{
				if(responses.size() > 0)
				{
					//Ok actuator control response code.
					if(((EcuResponse)responses.get(0)).getData().length > 0)
					{
						// Passes only when the first data byte is 0x70.
						if(((EcuResponse)responses.get(0)).getData()[0] == 0x70)
						{
							return new TestResult(true, "");
						}
					}
				}
			}
		}
		
		return new TestResult(false, "");
	}

	/*
	 * Send security command to ECU and check the response.
	 *
	 * Returns: Whether the ECU response matches the security command.
	 */
	@Override
	public boolean isSecured()
	{
	
		ArrayList responses;
	
		try
		{
			this.setActive(this.isAdapterReady());
			if(this.isActive())
			{
				//Send security command to ECU and compare the response with the request.
				responses = this.getAdapter().sendCommand(Commands.getSecurityCommand(), 3000);
				if(responses.size() > 0)
				{
					return answersService(Commands.getSecurityCommand(), ((EcuResponse)(responses.get(0))).getData());
				}
				else
				{
					return false;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return false;
	}

	/*
	 * Generate all actuator commands for ABS-N ECU.
	 *
	 * Returns: List of actuator commands as OnOffCommand objects.
	 */
	@Override
	public ArrayList getSupportedGroups()
	{
	
		// A fresh copy is taken before each entry so no two commands share one array. Bytes 3 and
		// 9 select the actuator, while bytes 4, 5, 10 and 11 keep their base-frame values. Entry
		// order sets the positions getFaultCodes accepts.
		byte[] arrFrame = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		ArrayList controlParams = new ArrayList();
		
		//Front inlet valve.
		arrFrame[2] = (byte) 0xFF;
		arrFrame[3] = (byte) 0x30;
		arrFrame[6] = (byte) 0xE8;
		arrFrame[7] = (byte) 0x03;
		arrFrame[8] = (byte) 0x00;
		arrFrame[9] = (byte) 0x30;
		controlParams.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_VORNE"), TranslationManager.translate(""), arrFrame, new byte[]{}, OnOffCommand.OnOffType.ONLY_ON_FOR_X_SEC));
		//Front outlet valve.
		arrFrame = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		arrFrame[2] = (byte) 0xFF;
		arrFrame[3] = (byte) 0x32;
		arrFrame[6] = (byte) 0xE8;
		arrFrame[7] = (byte) 0x03;
		arrFrame[8] = (byte) 0x00;
		arrFrame[9] = (byte) 0x32;
		controlParams.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_VORNE"), TranslationManager.translate(""), arrFrame, new byte[]{}, OnOffCommand.OnOffType.ONLY_ON_FOR_X_SEC));
		//Rear inlet valve.
		arrFrame = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		arrFrame[2] = (byte) 0xFF;
		arrFrame[3] = (byte) 0x38;
		arrFrame[6] = (byte) 0xE8;
		arrFrame[7] = (byte) 0x03;
		arrFrame[8] = (byte) 0x00;
		arrFrame[9] = (byte) 0x38;
		controlParams.add(new OnOffCommand(TranslationManager.translate("EINLASSVENTIL_HINTEN"), TranslationManager.translate(""), arrFrame, new byte[]{}, OnOffCommand.OnOffType.ONLY_ON_FOR_X_SEC));
		//Rear outlet valve.
		arrFrame = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		arrFrame[2] = (byte) 0xFF;
		arrFrame[3] = (byte) 0x3A;
		arrFrame[6] = (byte) 0xE8;
		arrFrame[7] = (byte) 0x03;
		arrFrame[8] = (byte) 0x00;
		arrFrame[9] = (byte) 0x3A;
		controlParams.add(new OnOffCommand(TranslationManager.translate("AUSLASSVENTIL_HINTEN"), TranslationManager.translate(""), arrFrame, new byte[]{}, OnOffCommand.OnOffType.ONLY_ON_FOR_X_SEC));
		//ABS pump motor actuator command.
		arrFrame = Arrays.copyOf(Commands.getBaseFrame(), Commands.getBaseFrame().length);
		arrFrame[2] = (byte) 0xFF;
		arrFrame[3] = (byte) 0x22;
		arrFrame[6] = (byte) 0xE8;
		arrFrame[7] = (byte) 0x03;
		arrFrame[8] = (byte) 0x00;
		arrFrame[9] = (byte) 0x22;
		controlParams.add(new OnOffCommand(TranslationManager.translate("ABS_PUMPE_MR"), TranslationManager.translate(""), arrFrame, new byte[]{}, OnOffCommand.OnOffType.ONLY_ON_FOR_X_SEC));
	
		return controlParams;
	}

	/*
	 * Generate the ABS window fragment for the screen index clicked.
	 *
	 * Returns: Fragment displayed on ABS window, or null for an unknown index.
	 */
	@Override
	public Fragment getFaultFragment(int info)
	{
		
		// Indices 0 and 1 give progress screens and 2 gives a report. Anything else gives null,
		// which callers must handle.
		switch(info)
		{
			case 0:
				return ProgressFragment.newInstance(0);
			case 1:
				return ProgressFragment.newInstance(1);
			case 2:
				return ReportFragment.newInstance(0);
		}
		
		return null;
	}

	/*
	 * Specify diagnostic function categories to be displayed on the vehicle menu for current ECU.
	 *
	 * Returns: List of supported function categories.
	 */
	@Override
	public ArrayList getInitialCommands()
	{
	
		ArrayList commands = new ArrayList();
		
		commands.add(FunctionCategory.CF_IDENTIFICATION);
		commands.add(FunctionCategory.CF_DTCREAD);
		commands.add(FunctionCategory.CF_DTCCLEAR);
		commands.add(FunctionCategory.CF_LIVEDATA);
		commands.add(FunctionCategory.CF_ACTORS);
		commands.add(FunctionCategory.CF_SERVICE_FUNCTIONS);
		return commands;
	}

	/*
	 * Generate the configuration items for ABS-N ECU screens.
	 *
	 * Returns: List of ConfigItem objects.
	 */
	@Override
	public ArrayList getFrameList()
	{
	
		ArrayList frames = new ArrayList();
		
		frames.add(new app.model.ConfigItem(0, 0, StringIds.tabTitleFirst, 0, 0));
		frames.add(new app.model.ConfigItem(1, 0, StringIds.tabTitleSecond, 0, 0));
		return frames;
	}

	/*
	 * Read all live data blocks of ABS-N ECU to populate the Data Stream window.
	 *
	 * Inputs:
	 *
	 * span = Not used.
	 * blnSimulate = Data stream simulation switch.
	 *
	 * Returns: Population Data stream ResultList for Data Stream window.
	 */
	@Override
	public ResultList loadResults(int span, boolean blnSimulate)  
	{
	
		// Wheel speeds go first. When that read succeeds, its three items take positions 0 to 2;
		// when it fails, actuator items move up into those positions.
		app.model.ResultList rlParameters = new ResultList();
		
		//Wheel speeds data block.
		rlParameters.addAll(this.readWheelSpeeds(blnSimulate));
		//Actuator states data block.
		rlParameters.addAll(this.readActuatorStates(blnSimulate));
		rlParameters.highlightFirstThree();

		return rlParameters;
	}

}
