package app.sprite;

// Copies entries of the string table into the text fields declared in Labels.
final public class EncryptedStrings extends Labels {

	/**
	 * The table that initStrings reads. Every index below is a literal, so an entry's position is
	 * fixed by this method. Inserting or removing an entry anywhere shifts the text of every later
	 * field.
	 */
	private static String[] strings;

	/**
	 * Copies each table entry into its field in Labels. The table must be non-null and hold at
	 * least 492 entries, because the highest index read is 491. If it is null, the first read
	 * throws NullPointerException and no field is assigned. If it is too short, the read that runs
	 * off the end throws ArrayIndexOutOfBoundsException. Every field assigned before that read
	 * keeps its new value, and the later ones keep their old values. Calling the method again
	 * replaces each field with a new reference, and each array field gets a new array.
	 */
	public static void initStrings() {
		// Up to label97, field labelN takes entry N-1. For example, label1 takes entry 0 and
		// label97 takes entry 96.
		label1 = (strings[0]);
		label2 = (strings[1]);
		label3 = (strings[2]);
		label4 = (strings[3]);
		label5 = (strings[4]);
		label6 = (strings[5]);
		label7 = (strings[6]);
		label8 = (strings[7]);
		label9 = (strings[8]);
		label10 = (strings[9]);
		label11 = (strings[10]);
		label12 = (strings[11]);
		label13 = (strings[12]);
		label14 = (strings[13]);
		label15 = (strings[14]);
		label16 = (strings[15]);
		label17 = (strings[16]);
		label18 = (strings[17]);
		label19 = (strings[18]);
		label20 = (strings[19]);
		label21 = (strings[20]);
		label22 = (strings[21]);
		label23 = (strings[22]);
		label24 = (strings[23]);
		label25 = (strings[24]);
		label26 = (strings[25]);
		label27 = (strings[26]);
		label28 = (strings[27]);
		label29 = (strings[28]);
		label30 = (strings[29]);
		label31 = (strings[30]);
		label32 = (strings[31]);
		label33 = (strings[32]);
		label34 = (strings[33]);
		label35 = (strings[34]);
		label36 = (strings[35]);
		label37 = (strings[36]);
		label38 = (strings[37]);
		label39 = (strings[38]);
		label40 = (strings[39]);
		label41 = (strings[40]);
		label42 = (strings[41]);
		label43 = (strings[42]);
		label44 = (strings[43]);
		label45 = (strings[44]);
		label46 = (strings[45]);
		label47 = (strings[46]);
		label48 = (strings[47]);
		label49 = (strings[48]);
		label50 = (strings[49]);
		label51 = (strings[50]);
		label52 = (strings[51]);
		label53 = (strings[52]);
		label54 = (strings[53]);
		label55 = (strings[54]);
		label56 = (strings[55]);
		label57 = (strings[56]);
		label58 = (strings[57]);
		label59 = (strings[58]);
		label60 = (strings[59]);
		label61 = (strings[60]);
		label62 = (strings[61]);
		label63 = (strings[62]);
		label64 = (strings[63]);
		label65 = (strings[64]);
		label66 = (strings[65]);
		label67 = (strings[66]);
		label68 = (strings[67]);
		label69 = (strings[68]);
		label70 = (strings[69]);
		label71 = (strings[70]);
		label72 = (strings[71]);
		label73 = (strings[72]);
		label74 = (strings[73]);
		label75 = (strings[74]);
		label76 = (strings[75]);
		label77 = (strings[76]);
		label78 = (strings[77]);
		label79 = (strings[78]);
		label80 = (strings[79]);
		label81 = (strings[80]);
		label82 = (strings[81]);
		label83 = (strings[82]);
		label84 = (strings[83]);
		label85 = (strings[84]);
		label86 = (strings[85]);
		label87 = (strings[86]);
		label88 = (strings[87]);
		label89 = (strings[88]);
		label90 = (strings[89]);
		label91 = (strings[90]);
		label92 = (strings[91]);
		label93 = (strings[92]);
		label94 = (strings[93]);
		label95 = (strings[94]);
		label96 = (strings[95]);
		label97 = (strings[96]);
		// Built and never stored.
		String[] discarded = (new String[] { (strings[97]), (strings[98]) });
		// From here on, field numbers and entry indices no longer differ by one. Entries 97 and 98
		// are consumed by the array above, so label98 takes entry 99. Further arrays widen the gap
		// again, and each field's index has to be read from its own line.
		label98 = (strings[99]);
		// label99 is a two-element array, holding entries 100 and 101 in that order.
		label99 = (new String[] { (strings[100]), (strings[101]) });
		label100 = (strings[102]);
		label101 = (strings[103]);
		label102 = (strings[104]);
		label103 = (strings[105]);
		label104 = (strings[106]);
		label105 = (strings[107]);
		label106 = (strings[108]);
		// Display3.label is read once, at the time of this call, and its text is placed between
		// entries 109 and 110. A later change to Display3.label does not reach label107. If
		// Display3.label is null at this point, string concatenation inserts the four characters
		// "null".
		label107 = (strings[109]) + Display3.label + (strings[110]);
		label108 = (strings[111]);
		label109 = (strings[112]);
		label110 = (strings[113]);
		label111 = (strings[114]);
		label112 = (strings[115]);
		label113 = (strings[116]);
		label114 = (strings[117]);
		label115 = (strings[118]);
		label116 = (strings[119]);
		label117 = (strings[120]);
		label118 = (strings[121]);
		label119 = (strings[122]);
		label120 = (strings[123]);
		label121 = (strings[124]);
		label122 = (strings[125]);
		label123 = (strings[126]);
		label124 = (strings[127]);
		label125 = (strings[128]);
		label126 = (strings[129]);
		label127 = (strings[130]);
		label128 = (strings[131]);
		label129 = (strings[132]);
		label130 = (strings[133]);
		// Entries 134 to 138 are consumed here like the ones above. The fields after this point
		// therefore start at entry 139.
		discarded = (new String[] { (strings[134]), (strings[135]), (strings[136]), (strings[137]), (strings[138]) });
		label131 = (new String[] { (strings[139]), (strings[140]), (strings[141]) });
		label132 = (new String[] { (strings[142]), (strings[143]), (strings[144]) });
		// This array has ten elements, covering entries 145 to 154, and element i holds entry
		// 145+i.
		label133 = (new String[] { (strings[145]), (strings[146]), (strings[147]), (strings[148]), (strings[149]), (strings[150]), (strings[151]), (strings[152]), (strings[153]), (strings[154]) });
		// This is a 4 by 2 array filled row by row. Row r holds entries 155+2r and 156+2r, so
		// label134[1][0] is entry 157 and label134[3][1] is entry 162.
		label134 = (new String[][] { { (strings[155]), (strings[156]) }, { (strings[157]), (strings[158]) }, { (strings[159]), (strings[160]) }, { (strings[161]), (strings[162]) } });
		// This is a 5 by 2 array covering entries 163 to 172. For example, label135[4][1] is entry
		// 172.
		label135 = (new String[][] { { (strings[163]), (strings[164]) }, { (strings[165]), (strings[166]) }, { (strings[167]), (strings[168]) }, { (strings[169]), (strings[170]) }, { (strings[171]), (strings[172]) } });
		// This is a 3 by 2 array covering entries 173 to 178.
		label136 = (new String[][] { { (strings[173]), (strings[174]) }, { (strings[175]), (strings[176]) }, { (strings[177]), (strings[178]) } });
		// This is a 2 by 2 array covering entries 179 to 182.
		label137 = (new String[][] { { (strings[179]), (strings[180]) }, { (strings[181]), (strings[182]) } });
		// label138 and label139 each have ten elements, covering entries 183 to 192 and 193 to
		// 202.
		label138 = (new String[] { (strings[183]), (strings[184]), (strings[185]), (strings[186]), (strings[187]), (strings[188]), (strings[189]), (strings[190]), (strings[191]), (strings[192]) });
		label139 = (new String[] { (strings[193]), (strings[194]), (strings[195]), (strings[196]), (strings[197]), (strings[198]), (strings[199]), (strings[200]), (strings[201]), (strings[202]) });
		label140 = (strings[203]);
		label141 = (strings[204]);
		label142 = (strings[205]);
		// This array has five elements, covering entries 206 to 210.
		label143 = (new String[] { (strings[206]), (strings[207]), (strings[208]), (strings[209]), (strings[210]) });
		label144 = (new String[] { (strings[211]), (strings[212]), (strings[213]), (strings[214]) });
		// Entries 215 to 217 are consumed here, so label145 starts at entry 218.
		discarded = (new String[] { (strings[215]), (strings[216]), (strings[217]) });
		// This array has seventeen elements, covering entries 218 to 234. Element i holds entry
		// 218+i, and the last element is entry 234.
		label145 = (new String[] { (strings[218]), (strings[219]), (strings[220]), (strings[221]), (strings[222]), (strings[223]), (strings[224]), (strings[225]), (strings[226]), (strings[227]), (strings[228]), (strings[229]), (strings[230]), (strings[231]), (strings[232]), (strings[233]), (strings[234]) });
		label146 = (strings[235]);
		label147 = (strings[236]);
		label148 = (strings[237]);
		label149 = (strings[238]);
		label150 = (strings[239]);
		label151 = (strings[240]);
		label152 = (strings[241]);
		label153 = (strings[242]);
		label154 = (strings[243]);
		label155 = (strings[244]);
		label156 = (strings[245]);
		label157 = (strings[246]);
		label158 = (strings[247]);
		label159 = (strings[248]);
		label160 = (strings[249]);
		label161 = (strings[250]);
		label162 = (strings[251]);
		label163 = (strings[252]);
		label164 = (strings[253]);
		label165 = (strings[254]);
		label166 = (strings[255]);
		label167 = (strings[256]);
		label168 = (strings[257]);
		label169 = (strings[258]);
		label170 = (strings[259]);
		label171 = (strings[260]);
		label172 = (strings[261]);
		label173 = (strings[262]);
		label174 = (strings[263]);
		label175 = (strings[264]);
		label176 = (strings[265]);
		label177 = (strings[266]);
		label178 = (strings[267]);
		label179 = (strings[268]);
		label180 = (strings[269]);
		label181 = (strings[270]);
		label182 = (strings[271]);
		label183 = (strings[272]);
		label184 = (strings[273]);
		label185 = (strings[274]);
		label186 = (strings[275]);
		label187 = (strings[276]);
		label188 = (strings[277]);
		label189 = (strings[278]);
		label190 = (strings[279]);
		label191 = (strings[280]);
		label192 = (strings[281]);
		label193 = (strings[282]);
		label194 = (strings[283]);
		label195 = (strings[284]);
		label196 = (strings[285]);
		label197 = (strings[286]);
		// label198 to label204 are each two-element arrays taken from consecutive pairs, from
		// entries 287 and 288 up to entries 299 and 300.
		label198 = (new String[] { (strings[287]), (strings[288]) });
		label199 = (new String[] { (strings[289]), (strings[290]) });
		label200 = (new String[] { (strings[291]), (strings[292]) });
		label201 = (new String[] { (strings[293]), (strings[294]) });
		label202 = (new String[] { (strings[295]), (strings[296]) });
		label203 = (new String[] { (strings[297]), (strings[298]) });
		label204 = (new String[] { (strings[299]), (strings[300]) });
		label205 = (strings[301]);
		label206 = (strings[302]);
		label207 = (strings[303]);
		label208 = (strings[304]);
		label209 = (strings[305]);
		label210 = (strings[306]);
		label211 = (strings[307]);
		label212 = (strings[308]);
		label213 = (strings[309]);
		label214 = (strings[310]);
		label215 = (strings[311]);
		label216 = (strings[312]);
		label217 = (strings[313]);
		label218 = (strings[314]);
		label219 = (strings[315]);
		label220 = (strings[316]);
		label221 = (strings[317]);
		label222 = (strings[318]);
		label223 = (strings[319]);
		label224 = (strings[320]);
		label225 = (strings[321]);
		label226 = (strings[322]);
		label227 = (strings[323]);
		label228 = (strings[324]);
		label229 = (strings[325]);
		label230 = (strings[326]);
		label231 = (strings[327]);
		label232 = (strings[328]);
		label233 = (strings[329]);
		label234 = (strings[330]);
		label235 = (strings[331]);
		label236 = (strings[332]);
		label237 = (strings[333]);
		label238 = (strings[334]);
		label239 = (strings[335]);
		label240 = (strings[336]);
		label241 = (strings[337]);
		label242 = (strings[338]);
		label243 = (strings[339]);
		label244 = (strings[340]);
		label245 = (strings[341]);
		label246 = (strings[342]);
		label247 = (strings[343]);
		label248 = (strings[344]);
		label249 = (strings[345]);
		label250 = (strings[346]);
		label251 = (strings[347]);
		// label252 to label256 are each two-element arrays taken from consecutive pairs, covering
		// entries 348 to 357.
		label252 = (new String[] { (strings[348]), (strings[349]) });
		label253 = (new String[] { (strings[350]), (strings[351]) });
		label254 = (new String[] { (strings[352]), (strings[353]) });
		label255 = (new String[] { (strings[354]), (strings[355]) });
		label256 = (new String[] { (strings[356]), (strings[357]) });
		// label257 and label258 are one-element arrays holding entries 358 and 359. They are
		// arrays rather than plain strings.
		label257 = (new String[] { (strings[358]) });
		label258 = (new String[] { (strings[359]) });
		label259 = (new String[] { (strings[360]), (strings[361]) });
		label260 = (strings[362]);
		label261 = (strings[363]);
		label262 = (strings[364]);
		label263 = (strings[365]);
		// This array has five elements, covering entries 366 to 370.
		label264 = (new String[] { (strings[366]), (strings[367]), (strings[368]), (strings[369]), (strings[370]) });
		label265 = (strings[371]);
		label266 = (strings[372]);
		label267 = (strings[373]);
		label268 = (strings[374]);
		label269 = (strings[375]);
		label270 = (strings[376]);
		label271 = (strings[377]);
		label272 = (strings[378]);
		label273 = (strings[379]);
		label274 = (strings[380]);
		label275 = (strings[381]);
		label276 = (strings[382]);
		label277 = (strings[383]);
		label278 = (strings[384]);
		label279 = (strings[385]);
		label280 = (strings[386]);
		label281 = (strings[387]);
		label282 = (strings[388]);
		label283 = (strings[389]);
		label284 = (strings[390]);
		label285 = (strings[391]);
		label286 = (strings[392]);
		label287 = (strings[393]);
		label288 = (strings[394]);
		label289 = (strings[395]);
		label290 = (strings[396]);
		label291 = (strings[397]);
		label292 = (strings[398]);
		label293 = (strings[399]);
		label294 = (strings[400]);
		label295 = (strings[401]);
		label296 = (strings[402]);
		label297 = (strings[403]);
		label298 = (strings[404]);
		label299 = (strings[405]);
		label300 = (strings[406]);
		label301 = (strings[407]);
		label302 = (strings[408]);
		label303 = (strings[409]);
		label304 = (strings[410]);
		label305 = (strings[411]);
		label306 = (strings[412]);
		label307 = (strings[413]);
		label308 = (strings[414]);
		label309 = (strings[415]);
		label310 = (strings[416]);
		label311 = (strings[417]);
		label312 = (strings[418]);
		label313 = (strings[419]);
		label314 = (strings[420]);
		label315 = (strings[421]);
		label316 = (strings[422]);
		label317 = (strings[423]);
		label318 = (strings[424]);
		label319 = (strings[425]);
		label320 = (strings[426]);
		label321 = (strings[427]);
		label322 = (strings[428]);
		label323 = (strings[429]);
		label324 = (strings[430]);
		label325 = (strings[431]);
		label326 = (strings[432]);
		label327 = (strings[433]);
		label328 = (strings[434]);
		label329 = (strings[435]);
		label330 = (strings[436]);
		label331 = (strings[437]);
		label332 = (strings[438]);
		label333 = (strings[439]);
		label334 = (strings[440]);
		label335 = (strings[441]);
		label336 = (strings[442]);
		label337 = (strings[443]);
		label338 = (strings[444]);
		label339 = (strings[445]);
		label340 = (strings[446]);
		label341 = (strings[447]);
		label342 = (strings[448]);
		label343 = (strings[449]);
		label344 = (strings[450]);
		label345 = (strings[451]);
		label346 = (strings[452]);
		label347 = (strings[453]);
		label348 = (strings[454]);
		label349 = (strings[455]);
		label350 = (strings[456]);
		label351 = (strings[457]);
		label352 = (strings[458]);
		label353 = (strings[459]);
		label354 = (strings[460]);
		label355 = (strings[461]);
		label356 = (strings[462]);
		label357 = (strings[463]);
		label358 = (strings[464]);
		label359 = (strings[465]);
		label360 = (strings[466]);
		label361 = (strings[467]);
		label362 = (strings[468]);
		// This is a 3 by 3 array filled row by row. Row r holds entries 469+3r to 471+3r, so
		// label363[2][1] is entry 476.
		label363 = (new String[][] { { (strings[469]), (strings[470]), (strings[471]) }, { (strings[472]), (strings[473]), (strings[474]) }, { (strings[475]), (strings[476]), (strings[477]) } });
		label364 = (strings[478]);
		label365 = (strings[479]);
		label366 = (strings[480]);
		label367 = (strings[481]);
		label368 = (strings[482]);
		label369 = (strings[483]);
		label370 = (strings[484]);
		label371 = (strings[485]);
		label372 = (strings[486]);
		label373 = (strings[487]);
		label374 = (strings[488]);
		label375 = (strings[489]);
		label376 = (strings[490]);
		// This is the last read and the highest index, 491, which sets the minimum table length of
		// 492.
		label377 = (strings[491]);
	}
}
