package app.resources2;

/**
 *  ID definitions
 */
public final class ResourceIds 
{
    /**
     * Each constant's value is the hexadecimal number in its name, written in decimal, so the name
     * alone tells a caller which value it gets. For example, 0x7F0D0048 is 0x7F0D0000 (2131558400)
     * plus 0x48 (72), which gives 2131558472. If a value is edited without renaming the constant,
     * the two no longer match, and nothing checks this at compile time.
     */
    public static final int ID_7F0D0048 = 2131558472;
    /**
     * These are static final ints set from literals, so Java copies them into every class that
     * reads them. A changed value here takes effect elsewhere only after those classes are
     * recompiled too. Because they are constant expressions, they may also serve as switch case
     * labels, which must stay distinct.
     */
    public static final int ID_7F0D0094 = 2131558548;
    public static final int ID_7F0D0104 = 2131558660;
    public static final int ID_7F0D0154 = 2131558740;
    public static final int ID_7F0D01DE = 2131558878;
    public static final int ID_7F0D022E = 2131558958;
    public static final int ID_7F0D0315 = 2131559189;
    /**
     * The declarations are not in numeric order. This line drops from 0x0315 back to 0x004B, and
     * the list runs through several interleaved ascending sequences. Code should not rely on
     * declaration order, for instance when gathering these fields by reflection.
     */
    public static final int ID_7F0D004B = 2131558475;
    public static final int ID_7F0D0095 = 2131558549;
    public static final int ID_7F0D0105 = 2131558661;
    public static final int ID_7F0D0155 = 2131558741;
    public static final int ID_7F0D01DF = 2131558879;
    public static final int ID_7F0D022F = 2131558959;
    public static final int ID_7F0D0316 = 2131559190;
    /**
     * The low halves skip numbers. 0x004B, 0x004C and 0x004D have constants, but 0x0049 and 0x004A
     * do not. A value therefore cannot be reached by adding an offset to a neighbour, and a range
     * test between two constants can match numbers that have no name here.
     */
    public static final int ID_7F0D004C = 2131558476;
    public static final int ID_7F0D0096 = 2131558550;
    public static final int ID_7F0D0107 = 2131558663;
    public static final int ID_7F0D0156 = 2131558742;
    public static final int ID_7F0D01E0 = 2131558880;
    public static final int ID_7F0D0230 = 2131558960;
    public static final int ID_7F0D0317 = 2131559191;
    /**
     * Every name in this class is unique, and each value matches its name, so no two constants
     * share a value. A new entry has to keep both of these true.
     */
    public static final int ID_7F0D004D = 2131558477;
    public static final int ID_7F0D0097 = 2131558551;
    public static final int ID_7F0D0108 = 2131558664;
    public static final int ID_7F0D015D = 2131558749;
    public static final int ID_7F0D01E1 = 2131558881;
    public static final int ID_7F0D0235 = 2131558965;
    public static final int ID_7F0D0318 = 2131559192;
    public static final int ID_7F0D004E = 2131558478;
    public static final int ID_7F0D0098 = 2131558552;
    public static final int ID_7F0D010A = 2131558666;
    public static final int ID_7F0D0162 = 2131558754;
    public static final int ID_7F0D01E3 = 2131558883;
    public static final int ID_7F0D0236 = 2131558966;
    public static final int ID_7F0D031D = 2131559197;
    public static final int ID_7F0D004F = 2131558479;
    public static final int ID_7F0D0099 = 2131558553;
    public static final int ID_7F0D010B = 2131558667;
    public static final int ID_7F0D0163 = 2131558755;
    public static final int ID_7F0D01E4 = 2131558884;
    public static final int ID_7F0D0237 = 2131558967;
    public static final int ID_7F0D031E = 2131559198;
    public static final int ID_7F0D0050 = 2131558480;
    public static final int ID_7F0D009C = 2131558556;
    public static final int ID_7F0D010D = 2131558669;
    public static final int ID_7F0D0164 = 2131558756;
    public static final int ID_7F0D01E7 = 2131558887;
    public static final int ID_7F0D0239 = 2131558969;
    public static final int ID_7F0D0323 = 2131559203;
    public static final int ID_7F0D0051 = 2131558481;
    public static final int ID_7F0D009E = 2131558558;
    public static final int ID_7F0D010E = 2131558670;
    public static final int ID_7F0D0170 = 2131558768;
    public static final int ID_7F0D01E8 = 2131558888;
    public static final int ID_7F0D023F = 2131558975;
    public static final int ID_7F0D0336 = 2131559222;
    public static final int ID_7F0D0052 = 2131558482;
    public static final int ID_7F0D00A1 = 2131558561;
    public static final int ID_7F0D010F = 2131558671;
    public static final int ID_7F0D0172 = 2131558770;
    public static final int ID_7F0D01EB = 2131558891;
    public static final int ID_7F0D0240 = 2131558976;
    public static final int ID_7F0D0347 = 2131559239;
    public static final int ID_7F0D0053 = 2131558483;
    public static final int ID_7F0D00BA = 2131558586;
    public static final int ID_7F0D0111 = 2131558673;
    public static final int ID_7F0D0173 = 2131558771;
    public static final int ID_7F0D01EC = 2131558892;
    public static final int ID_7F0D024A = 2131558986;
    public static final int ID_7F0D0348 = 2131559240;
    public static final int ID_7F0D0054 = 2131558484;
    public static final int ID_7F0D00BB = 2131558587;
    public static final int ID_7F0D0112 = 2131558674;
    public static final int ID_7F0D017B = 2131558779;
    public static final int ID_7F0D01ED = 2131558893;
    public static final int ID_7F0D024B = 2131558987;
    public static final int ID_7F0D0349 = 2131559241;
    public static final int ID_7F0D005F = 2131558495;
    public static final int ID_7F0D00BF = 2131558591;
    public static final int ID_7F0D0113 = 2131558675;
    public static final int ID_7F0D017C = 2131558780;
    public static final int ID_7F0D01EE = 2131558894;
    public static final int ID_7F0D024D = 2131558989;
    public static final int ID_7F0D034A = 2131559242;
    public static final int ID_7F0D0060 = 2131558496;
    public static final int ID_7F0D00C0 = 2131558592;
    public static final int ID_7F0D0114 = 2131558676;
    public static final int ID_7F0D017D = 2131558781;
    public static final int ID_7F0D01F1 = 2131558897;
    public static final int ID_7F0D024E = 2131558990;
    public static final int ID_7F0D034B = 2131559243;
    public static final int ID_7F0D0063 = 2131558499;
    public static final int ID_7F0D00C1 = 2131558593;
    public static final int ID_7F0D0115 = 2131558677;
    public static final int ID_7F0D0180 = 2131558784;
    public static final int ID_7F0D01F2 = 2131558898;
    public static final int ID_7F0D024F = 2131558991;
    public static final int ID_7F0D034C = 2131559244;
    public static final int ID_7F0D0064 = 2131558500;
    public static final int ID_7F0D00C2 = 2131558594;
    public static final int ID_7F0D0116 = 2131558678;
    public static final int ID_7F0D0181 = 2131558785;
    public static final int ID_7F0D01F3 = 2131558899;
    public static final int ID_7F0D0250 = 2131558992;
    public static final int ID_7F0D034D = 2131559245;
    public static final int ID_7F0D0065 = 2131558501;
    public static final int ID_7F0D00C3 = 2131558595;
    public static final int ID_7F0D0118 = 2131558680;
    public static final int ID_7F0D0182 = 2131558786;
    public static final int ID_7F0D01F5 = 2131558901;
    public static final int ID_7F0D0252 = 2131558994;
    public static final int ID_7F0D034E = 2131559246;
    public static final int ID_7F0D0066 = 2131558502;
    public static final int ID_7F0D00C8 = 2131558600;
    public static final int ID_7F0D0119 = 2131558681;
    public static final int ID_7F0D0183 = 2131558787;
    public static final int ID_7F0D01F6 = 2131558902;
    public static final int ID_7F0D0255 = 2131558997;
    public static final int ID_7F0D0355 = 2131559253;
    public static final int ID_7F0D0067 = 2131558503;
    public static final int ID_7F0D00C9 = 2131558601;
    public static final int ID_7F0D011A = 2131558682;
    public static final int ID_7F0D0184 = 2131558788;
    public static final int ID_7F0D01F7 = 2131558903;
    public static final int ID_7F0D025A = 2131559002;
    public static final int ID_7F0D0357 = 2131559255;
    public static final int ID_7F0D006A = 2131558506;
    public static final int ID_7F0D00CA = 2131558602;
    public static final int ID_7F0D011B = 2131558683;
    public static final int ID_7F0D0185 = 2131558789;
    public static final int ID_7F0D01F8 = 2131558904;
    public static final int ID_7F0D025B = 2131559003;
    public static final int ID_7F0D0359 = 2131559257;
    public static final int ID_7F0D006B = 2131558507;
    public static final int ID_7F0D00CB = 2131558603;
    public static final int ID_7F0D011C = 2131558684;
    public static final int ID_7F0D0186 = 2131558790;
    public static final int ID_7F0D01F9 = 2131558905;
    public static final int ID_7F0D025C = 2131559004;
    public static final int ID_7F0D035A = 2131559258;
    public static final int ID_7F0D006C = 2131558508;
    public static final int ID_7F0D00CC = 2131558604;
    public static final int ID_7F0D011D = 2131558685;
    public static final int ID_7F0D01B6 = 2131558838;
    public static final int ID_7F0D01FA = 2131558906;
    public static final int ID_7F0D02A6 = 2131559078;
    public static final int ID_7F0D035B = 2131559259;
    public static final int ID_7F0D006D = 2131558509;
    public static final int ID_7F0D00CE = 2131558606;
    public static final int ID_7F0D011E = 2131558686;
    public static final int ID_7F0D01B8 = 2131558840;
    public static final int ID_7F0D01FB = 2131558907;
    public static final int ID_7F0D02A9 = 2131559081;
    public static final int ID_7F0D035C = 2131559260;
    public static final int ID_7F0D006E = 2131558510;
    public static final int ID_7F0D00D0 = 2131558608;
    public static final int ID_7F0D011F = 2131558687;
    public static final int ID_7F0D01BA = 2131558842;
    public static final int ID_7F0D01FD = 2131558909;
    public static final int ID_7F0D02AE = 2131559086;
    public static final int ID_7F0D035D = 2131559261;
    public static final int ID_7F0D006F = 2131558511;
    public static final int ID_7F0D00D2 = 2131558610;
    public static final int ID_7F0D0120 = 2131558688;
    public static final int ID_7F0D01BB = 2131558843;
    public static final int ID_7F0D01FE = 2131558910;
    public static final int ID_7F0D02AF = 2131559087;
    public static final int ID_7F0D035E = 2131559262;
    public static final int ID_7F0D0070 = 2131558512;
    public static final int ID_7F0D00D3 = 2131558611;
    public static final int ID_7F0D0121 = 2131558689;
    public static final int ID_7F0D01BC = 2131558844;
    public static final int ID_7F0D0200 = 2131558912;
    public static final int ID_7F0D02B2 = 2131559090;
    public static final int ID_7F0D035F = 2131559263;
    public static final int ID_7F0D0072 = 2131558514;
    public static final int ID_7F0D00D4 = 2131558612;
    public static final int ID_7F0D0122 = 2131558690;
    public static final int ID_7F0D01BD = 2131558845;
    public static final int ID_7F0D0202 = 2131558914;
    public static final int ID_7F0D02B3 = 2131559091;
    public static final int ID_7F0D0361 = 2131559265;
    /**
     * This is the smallest value in the list, 2131558428 (0x7F0D001C), even though it is declared
     * after many larger ones.
     */
    public static final int ID_7F0D001C = 2131558428;
    public static final int ID_7F0D0073 = 2131558515;
    public static final int ID_7F0D00D5 = 2131558613;
    public static final int ID_7F0D0123 = 2131558691;
    public static final int ID_7F0D01BE = 2131558846;
    public static final int ID_7F0D0203 = 2131558915;
    public static final int ID_7F0D02BE = 2131559102;
    public static final int ID_7F0D0362 = 2131559266;
    public static final int ID_7F0D001D = 2131558429;
    public static final int ID_7F0D0074 = 2131558516;
    public static final int ID_7F0D00DB = 2131558619;
    public static final int ID_7F0D0124 = 2131558692;
    public static final int ID_7F0D01BF = 2131558847;
    public static final int ID_7F0D0204 = 2131558916;
    public static final int ID_7F0D02BF = 2131559103;
    public static final int ID_7F0D0363 = 2131559267;
    public static final int ID_7F0D001F = 2131558431;
    public static final int ID_7F0D0077 = 2131558519;
    public static final int ID_7F0D00DC = 2131558620;
    public static final int ID_7F0D0125 = 2131558693;
    public static final int ID_7F0D01C1 = 2131558849;
    public static final int ID_7F0D0205 = 2131558917;
    public static final int ID_7F0D02C0 = 2131559104;
    public static final int ID_7F0D0364 = 2131559268;
    public static final int ID_7F0D0020 = 2131558432;
    public static final int ID_7F0D0078 = 2131558520;
    public static final int ID_7F0D00DD = 2131558621;
    public static final int ID_7F0D0126 = 2131558694;
    public static final int ID_7F0D01C2 = 2131558850;
    public static final int ID_7F0D0206 = 2131558918;
    public static final int ID_7F0D02C6 = 2131559110;
    public static final int ID_7F0D0365 = 2131559269;
    public static final int ID_7F0D0021 = 2131558433;
    public static final int ID_7F0D007A = 2131558522;
    public static final int ID_7F0D00DE = 2131558622;
    public static final int ID_7F0D012D = 2131558701;
    public static final int ID_7F0D01C4 = 2131558852;
    public static final int ID_7F0D020A = 2131558922;
    public static final int ID_7F0D02D4 = 2131559124;
    public static final int ID_7F0D0367 = 2131559271;
    public static final int ID_7F0D0025 = 2131558437;
    public static final int ID_7F0D007D = 2131558525;
    public static final int ID_7F0D00DF = 2131558623;
    public static final int ID_7F0D012E = 2131558702;
    public static final int ID_7F0D01C5 = 2131558853;
    public static final int ID_7F0D020B = 2131558923;
    public static final int ID_7F0D02D5 = 2131559125;
    public static final int ID_7F0D036B = 2131559275;
    public static final int ID_7F0D0026 = 2131558438;
    public static final int ID_7F0D007E = 2131558526;
    public static final int ID_7F0D00E0 = 2131558624;
    public static final int ID_7F0D012F = 2131558703;
    public static final int ID_7F0D01C6 = 2131558854;
    public static final int ID_7F0D020C = 2131558924;
    public static final int ID_7F0D02D8 = 2131559128;
    public static final int ID_7F0D036D = 2131559277;
    public static final int ID_7F0D0028 = 2131558440;
    public static final int ID_7F0D007F = 2131558527;
    public static final int ID_7F0D00E1 = 2131558625;
    public static final int ID_7F0D0134 = 2131558708;
    public static final int ID_7F0D01C7 = 2131558855;
    public static final int ID_7F0D020F = 2131558927;
    public static final int ID_7F0D02D9 = 2131559129;
    public static final int ID_7F0D0372 = 2131559282;
    public static final int ID_7F0D0029 = 2131558441;
    public static final int ID_7F0D0080 = 2131558528;
    public static final int ID_7F0D00E2 = 2131558626;
    public static final int ID_7F0D0135 = 2131558709;
    public static final int ID_7F0D01C9 = 2131558857;
    public static final int ID_7F0D0211 = 2131558929;
    public static final int ID_7F0D02DC = 2131559132;
    public static final int ID_7F0D0373 = 2131559283;
    public static final int ID_7F0D002A = 2131558442;
    public static final int ID_7F0D0081 = 2131558529;
    public static final int ID_7F0D00E3 = 2131558627;
    public static final int ID_7F0D0136 = 2131558710;
    public static final int ID_7F0D01CA = 2131558858;
    public static final int ID_7F0D0212 = 2131558930;
    public static final int ID_7F0D02E4 = 2131559140;
    public static final int ID_7F0D0381 = 2131559297;
    public static final int ID_7F0D002B = 2131558443;
    public static final int ID_7F0D0082 = 2131558530;
    public static final int ID_7F0D00E9 = 2131558633;
    public static final int ID_7F0D0137 = 2131558711;
    public static final int ID_7F0D01CB = 2131558859;
    public static final int ID_7F0D0214 = 2131558932;
    public static final int ID_7F0D02E5 = 2131559141;
    public static final int ID_7F0D0382 = 2131559298;
    public static final int ID_7F0D002D = 2131558445;
    public static final int ID_7F0D0083 = 2131558531;
    public static final int ID_7F0D00EA = 2131558634;
    public static final int ID_7F0D0138 = 2131558712;
    public static final int ID_7F0D01CC = 2131558860;
    public static final int ID_7F0D0216 = 2131558934;
    public static final int ID_7F0D02E6 = 2131559142;
    public static final int ID_7F0D0383 = 2131559299;
    public static final int ID_7F0D002F = 2131558447;
    public static final int ID_7F0D0084 = 2131558532;
    public static final int ID_7F0D00F0 = 2131558640;
    public static final int ID_7F0D0139 = 2131558713;
    public static final int ID_7F0D01CD = 2131558861;
    public static final int ID_7F0D0219 = 2131558937;
    public static final int ID_7F0D02E8 = 2131559144;
    public static final int ID_7F0D0385 = 2131559301;
    public static final int ID_7F0D0030 = 2131558448;
    public static final int ID_7F0D0086 = 2131558534;
    public static final int ID_7F0D00F2 = 2131558642;
    public static final int ID_7F0D013A = 2131558714;
    public static final int ID_7F0D01CE = 2131558862;
    public static final int ID_7F0D021A = 2131558938;
    public static final int ID_7F0D02E9 = 2131559145;
    public static final int ID_7F0D0386 = 2131559302;
    public static final int ID_7F0D0031 = 2131558449;
    public static final int ID_7F0D0087 = 2131558535;
    public static final int ID_7F0D00F5 = 2131558645;
    public static final int ID_7F0D013B = 2131558715;
    public static final int ID_7F0D01CF = 2131558863;
    public static final int ID_7F0D021B = 2131558939;
    public static final int ID_7F0D02EA = 2131559146;
    public static final int ID_7F0D0387 = 2131559303;
    public static final int ID_7F0D0032 = 2131558450;
    public static final int ID_7F0D0088 = 2131558536;
    public static final int ID_7F0D00F6 = 2131558646;
    public static final int ID_7F0D013C = 2131558716;
    public static final int ID_7F0D01D0 = 2131558864;
    public static final int ID_7F0D021D = 2131558941;
    public static final int ID_7F0D02EB = 2131559147;
    public static final int ID_7F0D0388 = 2131559304;
    public static final int ID_7F0D003E = 2131558462;
    public static final int ID_7F0D0089 = 2131558537;
    public static final int ID_7F0D00F7 = 2131558647;
    public static final int ID_7F0D013D = 2131558717;
    public static final int ID_7F0D01D2 = 2131558866;
    public static final int ID_7F0D021E = 2131558942;
    public static final int ID_7F0D02EC = 2131559148;
    public static final int ID_7F0D0389 = 2131559305;
    public static final int ID_7F0D003F = 2131558463;
    public static final int ID_7F0D008A = 2131558538;
    public static final int ID_7F0D00F9 = 2131558649;
    public static final int ID_7F0D013E = 2131558718;
    public static final int ID_7F0D01D3 = 2131558867;
    public static final int ID_7F0D021F = 2131558943;
    public static final int ID_7F0D02ED = 2131559149;
    public static final int ID_7F0D038B = 2131559307;
    public static final int ID_7F0D0040 = 2131558464;
    public static final int ID_7F0D008B = 2131558539;
    public static final int ID_7F0D00FA = 2131558650;
    public static final int ID_7F0D013F = 2131558719;
    public static final int ID_7F0D01D4 = 2131558868;
    public static final int ID_7F0D0221 = 2131558945;
    /**
     * The low half here is 0x0300, which is 768, so the value is 2131558400 plus 768, giving
     * 2131559168.
     */
    public static final int ID_7F0D0300 = 2131559168;
    public static final int ID_7F0D038C = 2131559308;
    public static final int ID_7F0D0041 = 2131558465;
    public static final int ID_7F0D008C = 2131558540;
    public static final int ID_7F0D00FB = 2131558651;
    public static final int ID_7F0D0140 = 2131558720;
    public static final int ID_7F0D01D5 = 2131558869;
    public static final int ID_7F0D0222 = 2131558946;
    public static final int ID_7F0D0307 = 2131559175;
    public static final int ID_7F0D038D = 2131559309;
    public static final int ID_7F0D0042 = 2131558466;
    public static final int ID_7F0D008D = 2131558541;
    public static final int ID_7F0D00FC = 2131558652;
    public static final int ID_7F0D0143 = 2131558723;
    public static final int ID_7F0D01D6 = 2131558870;
    public static final int ID_7F0D0223 = 2131558947;
    public static final int ID_7F0D0308 = 2131559176;
    public static final int ID_7F0D038E = 2131559310;
    public static final int ID_7F0D0043 = 2131558467;
    public static final int ID_7F0D008E = 2131558542;
    public static final int ID_7F0D00FD = 2131558653;
    public static final int ID_7F0D0144 = 2131558724;
    public static final int ID_7F0D01D7 = 2131558871;
    public static final int ID_7F0D0226 = 2131558950;
    public static final int ID_7F0D030A = 2131559178;
    public static final int ID_7F0D038F = 2131559311;
    public static final int ID_7F0D0044 = 2131558468;
    public static final int ID_7F0D0090 = 2131558544;
    public static final int ID_7F0D00FE = 2131558654;
    public static final int ID_7F0D0148 = 2131558728;
    public static final int ID_7F0D01D8 = 2131558872;
    public static final int ID_7F0D0227 = 2131558951;
    public static final int ID_7F0D030B = 2131559179;
    public static final int ID_7F0D0390 = 2131559312;
    public static final int ID_7F0D0045 = 2131558469;
    public static final int ID_7F0D0091 = 2131558545;
    public static final int ID_7F0D0100 = 2131558656;
    public static final int ID_7F0D014F = 2131558735;
    public static final int ID_7F0D01D9 = 2131558873;
    public static final int ID_7F0D0229 = 2131558953;
    public static final int ID_7F0D030C = 2131559180;
    public static final int ID_7F0D0391 = 2131559313;
    public static final int ID_7F0D0046 = 2131558470;
    public static final int ID_7F0D0092 = 2131558546;
    public static final int ID_7F0D0101 = 2131558657;
    public static final int ID_7F0D0150 = 2131558736;
    public static final int ID_7F0D01DB = 2131558875;
    public static final int ID_7F0D022C = 2131558956;
    public static final int ID_7F0D030F = 2131559183;
    public static final int ID_7F0D0392 = 2131559314;
    public static final int ID_7F0D0047 = 2131558471;
    public static final int ID_7F0D0093 = 2131558547;
    public static final int ID_7F0D0103 = 2131558659;
    public static final int ID_7F0D0153 = 2131558739;
    public static final int ID_7F0D01DC = 2131558876;
    public static final int ID_7F0D022D = 2131558957;
    public static final int ID_7F0D0310 = 2131559184;
    /**
     * All values share the upper half 0x7F0D and lie between 0x7F0D001C and this one, 2131559315
     * (0x7F0D0393), the largest. Because the top byte is 0x7F, every value is a positive int below
     * Integer.MAX_VALUE. A decimal literal for a name beginning with 0x80 or above would exceed
     * int range and fail to compile.
     */
    public static final int ID_7F0D0393 = 2131559315;
}
