"""The catalogue's views: id -> fields ('type:name', types t text, l long, u unsigned, d double),
rows, and optionally pid (a view over another view's store), ro (read-only), sort, sel, hidden."""

ORDER = ['l:Line', 'l:Group', 't:Product', 't:Code', 't:Description', 'd:Quantity', 't:OrderText']
SETTINGS = ['t:Name', 't:Kind', 'd:Id', 't:Mode'] + ['t:Value%d' % i for i in range(1, 8)]

FAMILIES = [
    # family, code, name, description, picture
    (0, 'TE', 'TE thermostatic expansion valves', 'Thermostatic expansion valves with interchangeable orifice, for R 22, R 134a and R 404A.'),
    (0, 'TUA', 'TUA expansion valves', 'Stainless steel thermostatic expansion valves with fixed orifice and bimetal connections.'),
    (0, 'TUB', 'TUB expansion valves', 'Stainless steel thermostatic expansion valves with interchangeable orifice.'),
    (0, 'TCA', 'TCA expansion valves', 'Thermostatic expansion valves for air conditioning, adjustable superheat.'),
    (0, 'TCB', 'TCB expansion valves', 'Thermostatic expansion valves for air conditioning, fixed superheat.'),
    (0, 'TD', 'TDE/TDEB expansion valves', 'Thermostatic expansion valves with balanced port for variable loads.'),
    (0, 'T2', 'T2 expansion valves', 'Thermostatic expansion valves for small capacities, flare connections.'),
    (0, 'TRE', 'TRE expansion valves', 'Thermostatic expansion valves with brazed connections for large plants.'),
    (0, 'PHT', 'PHT expansion valves', 'Pilot operated thermostatic expansion valves for large capacities.'),
    (1, 'EVR', 'EVR solenoid valves', 'Direct and servo operated solenoid valves for liquid, suction and hot gas lines.'),
    (1, 'EVRC', 'EVRC solenoid valves', 'Servo operated solenoid valves with combined shut-off function.'),
    (2, 'KP', 'KP pressure controls', 'Pressure controls for low and high pressure protection.'),
    (2, 'MP', 'MP differential pressure controls', 'Differential pressure controls for oil pressure protection.'),
    (2, 'KPTS', 'KP thermostats', 'Thermostats with vapour charged sensor.'),
    (2, 'KPTD', 'KP thermostats with capillary', 'Thermostats with remote capillary sensor.'),
    (2, 'EKC', 'EKC electronic controllers', 'Electronic controllers for refrigeration appliances.'),
    (2, 'UT', 'UT temperature units', 'Temperature units for refrigeration control.'),
    (3, 'KVP', 'KVP evaporating pressure regulators', 'Regulators that keep the evaporating pressure constant.'),
    (3, 'KVR', 'KVR condensing pressure regulators', 'Regulators that keep the condensing pressure constant.'),
    (3, 'KVL', 'KVL crankcase pressure regulators', 'Regulators that protect the compressor against overload at start.'),
    (3, 'KVC', 'KVC capacity regulators', 'Hot gas bypass capacity regulators.'),
    (3, 'CPCE', 'CPCE capacity regulators', 'Hot gas bypass capacity regulators with external equalisation.'),
    (4, 'DML', 'DML filter driers', 'Molecular sieve filter driers for HFC refrigerants.'),
    (4, 'DCL', 'DCL filter driers', 'Filter driers with 80% molecular sieve and 20% activated alumina.'),
    (4, 'DMB', 'DMB filter driers', 'Bi-flow molecular sieve filter driers for heat pumps.'),
    (4, 'DCB', 'DCB filter driers', 'Bi-flow filter driers for heat pumps.'),
    (4, 'DMC', 'DMC filter driers', 'Molecular sieve filter driers with brazed connections.'),
    (4, 'DCC', 'DCC filter driers', 'Filter driers with brazed connections.'),
    (4, 'DAS', 'DAS burn-out filter driers', 'Filter driers for cleaning a system after a compressor burn-out.'),
    (4, 'DCRB', 'DCR shells, block DCRB', 'Filter drier shells with replaceable solid core, standard block.'),
    (4, 'DCRL', 'DCR shells, block DCRL', 'Filter drier shells with replaceable solid core, burn-out block.'),
    (4, 'DCRS', 'DCR shells, block DCRS', 'Filter drier shells with replaceable solid core, sieve block.'),
    (5, 'ISG', 'ISG sight glasses', 'Sight glasses with moisture indicator, flare connections.'),
    (5, 'VSG', 'VSG sight glasses', 'Sight glasses with moisture indicator, brazed connections.'),
    (6, 'NRV', 'NRV check valves', 'Check valves for liquid, suction and hot gas lines.'),
    (6, 'NRVH', 'NRVH check valves', 'Check valves with stronger spring for heat pumps.'),
    (7, 'BM', 'BM shut-off valves', 'Manual shut-off valves with cap.'),
    (7, 'GBC', 'GBC ball valves', 'Ball valves with bi-flow and full bore.'),
    (7, 'GVC', 'GVC ball valves with access port', 'Ball valves with Schrader access port.'),
    (8, 'OUB', 'OUB oil separators', 'Oil separators for discharge lines.'),
    (9, 'HE', 'HE heat exchangers', 'Liquid to suction heat exchangers.'),
]

# rows 0 and 1 of each option in view 194: the default entries and the predefined combo choices
OPTION_DEFAULTS = [
    ['-', '', '', '', '', '', '', ''],
    ['TE5-55', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TE5-55', 'TE, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare', '3/8 x 1/2 in', 'TE 2 body', '-'],
    ['T2', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['T2', 'T2, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['TUBE', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TUBE', 'TUB, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['TUA', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TUA', 'TUA, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['TCBE', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TCBE', 'TCB, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['TCAE', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TCAE', 'TCA, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['TDEB', 'R 22', '5', '-10', '40', '35', '0.5', '0.5'],
    ['TDEB', 'TD, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['PHT', 'R 22', '10', '-10', '40', '35', '0.5', '0.5'],
    ['PHT', 'PHT, range N -40 to +10 C', 'MOP charge', 'Internal', 'Flare', '3/8 x 1/2 in', 'TE 2 body MOP', '-'],
    ['TRE', 'R 22', '20', '-10', '40', '35', '0.5', '0.5'],
    ['TRE', 'TRE, range N -40 to +10 C', 'Standard charge', 'Internal', 'Flare x flare', '6 x 10 mm', 'Body 6 x 10 mm', '-'],
    ['EVR', 'R 22', '5', '-10', '40', '30', '', ''],
    ['EVR', 'Servo operated', 'Internal', 'Standard port', 'NC', 'Inch connections', '', ''],
    ['EVR', 'Standard coil', '230 V a.c.', 'Cable connection', '', '', '', ''],
    ['KPP', 'KP 1 low pressure', 'Range -0.2 to 7.5 bar', 'Differential 0.7 to 4 bar', 'Automatic reset', 'IP 30, KP1', '1/4 in flare', ''],
    ['KPP', '', '', '', '', '', '', ''],
    ['MP', 'Oil pressure control', 'Range 0.3 to 4.5 bar', 'Delay 45 s, 0.3 to 4.5 bar', 'Automatic reset', '', '', ''],
    ['MP', '', '', '', '', '', '', ''],
    ['KPTS', 'Cooling', 'Vapour charge', 'Range -30 to +15 C', 'KPTS 61', 'KPTS 61 room', '1/4 in flare', 'Vapour, 1/2 in'],
    ['KPTS', '', '', '', '', '', '', ''],
    ['KPTD', '', '', '', '', '', '', ''],
    ['KPTD', '', '', '', '', '', '', ''],
    ['BM', '-', 'BM 6', '1/4 in flare', 'Flare x flare', '', '', ''],
    ['BM', '', '', '', '', '', '', ''],
    ['GVC', '-', '-', '1/4 in', 'Access port', '', '', ''],
    ['GVC', '', '', '', '', '', '', ''],
    ['GBC', '-', '-', '3/8 in edge', 'Solder x solder', '', '', ''],
    ['GBC', '', '', '', '', '', '', ''],
    ['NRV', 'R 22', '5', '-10', '30', '', '', ''],
    ['NRV', 'Liquid line', 'NRV standard', '', '', '', '', ''],
    ['NRVH', 'R 22', '5', '-10', '30', '', '', ''],
    ['NRVH', 'Liquid line', 'NRVH heat pump', '', '', '', '', ''],
    ['KVP', 'R 22', '10', '-10', '-12', '20', '', ''],
    ['KVP', 'Up to 20 kW', 'KVP 15', '', '', '', '', ''],
    ['KVR', '-', '10', '-10', '40', '20', '', ''],
    ['KVR', 'Capacity in kW', 'Standard table', 'KVR 15', '-', 'Standard sub', '-', ''],
    ['KVL', 'R 22', '10', '-10', '4', '20', '', ''],
    ['KVL', 'Standard', 'KVL 15', '', '', '', '', ''],
    ['KVC', 'R 22', '20', '3.5', '4', '30', '', ''],
    ['KVC', 'Hot gas bypass', 'KVC 12', '50', '', '', '', ''],
    ['CPCE', 'R 22', '10', '2.5', '10', '', '', ''],
    ['CPCE', 'Suction line injection', 'CPCE 12', '50', 'Liquid injection valve LG', 'LG 12-16', '', ''],
    ['DML', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DML', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCL', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DCL', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCB', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DCB', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DMB', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DMB', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCC', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DCC', 'Solder connections', 'Solder', 'Standard', '', '', '', ''],
    ['DMC', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DMC', 'Solder connections', 'Solder', 'Standard', '', '', '', ''],
    ['DAS', 'R 404A / R 507', '5', '-10', '30', '10', '', ''],
    ['DAS', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCRB', 'R 404A / R 507', '40', '-10', '30', '10', '', ''],
    ['DCRB', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCRL', 'R 22', '10', '-10', '30', '10', '', ''],
    ['DCRL', 'Flare connections', 'Flare', 'Standard', '', '', '', ''],
    ['DCRS', 'R 404A / R 507', '10', '-10', '30', '10', '', ''],
    ['DCRS', 'Flare connections', 'Flare', 'Suction Line', '', '', '', ''],
    ['ISG', 'R 22', '25', '', '', '', '', ''],
    ['ISG', '-', '1/4 in ISG', 'With moisture indicator', '', '', '', ''],
    ['VSG', 'R 22', '25', '', '', '', '', ''],
    ['VSG', 'VSG with flare', '1/4 in VSG', 'With moisture indicator', '', '', '', ''],
    ['OUB', 'R 22', '20', '', '', '', '', ''],
    ['OUB', 'OUB 2', '5/8 in flare', '', '', '', '', ''],
    ['EVRC', 'R 22', '20', '-10', '40', '30', '', ''],
    ['EVRC', 'Direct operated', 'External', 'Combined port', 'CNC', 'Inch connections', '', ''],
    ['EVRC', 'Standard coil', '230 V a.c.', 'Cable connection', '', '', '', ''],
]

VIEWS = {
    # family options shown by selectFamily: family, label, code, name, description, pictures
    5: {'fields': ['d:Family', 't:Label', 't:Code', 't:Name', 't:Description', 't:Picture', 't:Note', 't:PictureUS'],
        'ro': 1, 'rows': [[f, c, c, n, d, 'fam%d' % f, '-', 'fam%d' % f] for f, c, n, d in FAMILIES]},
    # converter: refrigerant, ln(p / bar) = A + B / (t + C), lowest gauge pressure
    18: {'fields': ['t:Refrigerant', 'd:A', 'd:B', 'd:C', 'd:Min'], 'ro': 1, 'rows': [
        ['R 22', 9.424, -1875.0, 240.0, -0.9],
        ['R 134a', 9.786, -2091.0, 240.0, -0.9],
        ['R 404A', 9.457, -1836.0, 240.0, -0.9],
        ['R 717', 10.433, -2153.0, 240.0, -0.9]]},
    # refrigerants: name, id, and the A, B, C of their saturation pressure p = exp(A + B / (t + C))
    24: {'fields': ['t:Refrigerant', 'd:Id', 'd:A', 'd:B', 'd:C', 'd:D', 'd:E', 'd:F'], 'ro': 1, 'rows': [
        ['R 22', 1, 9.424, -1875.0, 240.0, 0, 0, 0],
        ['R 134a', 2, 9.786, -2091.0, 240.0, 0, 0, 0],
        ['R 404A', 3, 9.457, -1836.0, 240.0, 0, 0, 0]]},
    62: {'fields': ['d:Counter', 'd:Current', 'd:Units', 'd:Spare']},
    # the selection a parameter form hands its results form
    148: {'fields': ['t:Value%d' % i for i in range(16)]},
    187: {'fields': ['t:Name', 'd:Id', 't:Text1', 't:Text2', 'd:Ref1', 'd:Ref2', 't:Text3']},
    190: {'fields': ORDER, 'hidden': (0, 1)},
    191: {'fields': ORDER},
    192: {'fields': ORDER},
    # defaults of each parameter form per unit configuration: unit, option code, values
    # rows 0 and 1 of an option: the default entries and the predefined combo choices
    194: {'fields': ['t:Units', 't:Option'] + ['t:Default%d' % i for i in range(1, 8)],
          'rows': [[unit] + row for unit in ('EU_mm', 'EU_IN', 'US_IN') for row in OPTION_DEFAULTS]},
    195: {'fields': ['t:Option', 't:Detail']},
    # limits of the regulators' entries: option, -, refrigerant, -, then min and max pairs
    197: {'fields': ['t:Option', 't:Type', 'd:Refrigerant'] + ['d:Limit%d' % i for i in range(3, 14)], 'ro': 1,
          'rows': [[o, '-', r, 0, 0.5, 100, -40, 20, 5, 40, -40, 60, -40, 60] for o in ('KVP', 'KVR', 'KVL', 'KVC', 'CPCE') for r in (1, 2, 3)]},
    # refrigerants of the heat exchanger and oil separator forms: name, remark, id
    212: {'fields': ['t:Refrigerant', 't:Remark', 'd:Id'], 'ro': 1, 'rows': [
        ['R 12', '-', 1], ['R 22', '-', 2], ['R 502', '-', 3], ['R 134a', '-', 4], ['R 404A / R 507', '-', 5]]},
    256: {'fields': ['d:Id'] + ['t:Text%d' % i for i in range(1, 10)]},
    257: {'fields': ['d:Option0', 'd:Option1', 'd:Option2', 'd:Option3', 'd:Option4']},
    # saved settings: 262 holds them all, 259 those of the current option (selectFamily selects
    # field 3), 260 its predefined row (id 65000) and 261 the user's (ids below)
    262: {'fields': SETTINGS},
    259: {'pid': 262},
    # the settings of the current option (field 3), and of them the saved ones
    260: {'pid': 259, 'sel': {2: (3, '*', '*', '65000')}},
    261: {'pid': 259, 'sel': {2: (2, '*', '65000', '*')}},
    # heat exchangers: type, liquid and suction connections, body, code number, length, weight,
    # capacity (kW), largest liquid flow (kg/h), evaporator size option (1 to 5)
    265: {'fields': ['t:Type', 't:Liquid', 't:Suction', 't:Body', 't:Code', 'd:Length', 'd:Weight', 'd:Capacity', 'd:Flow', 'd:Option'],
          'ro': 1, 'rows': [
        ['HE 0.5', '6 mm', '12 mm', 'Copper', '015D0001', 230, 0.3, 1.5, 35, 1],
        ['HE 1.0', '10 mm', '16 mm', 'Copper', '015D0002', 280, 0.5, 3.0, 70, 2],
        ['HE 1.5', '12 mm', '22 mm', 'Copper', '015D0003', 330, 0.7, 6.0, 140, 3],
        ['HE 4.0', '16 mm', '28 mm', 'Steel', '015D0004', 380, 1.2, 12.0, 280, 4],
        ['HE 8.0', '22 mm', '42 mm', 'Steel', '015D0005', 450, 2.1, 24.0, 560, 5],
        ['HE 1.0 F', '3/8 in', '5/8 in', 'Copper', '015D0012', 280, 0.5, 3.0, 70, 2]]},
    # EKC controllers: model, application, sensor, supply, code number, display, fits applications
    # 1 to 3, has extras 1 and 2, is model 101, 201 or 301, variant (0 or 1), accessory code
    266: {'fields': ['t:Model', 't:Application', 't:Sensor', 't:Supply', 't:Code', 't:Display', 'd:App1', 'd:App2', 'd:App3',
                     'd:Extra1', 'd:Extra2', 'd:EKC101', 'd:EKC201', 'd:EKC301', 'd:Variant', 't:Accessory'], 'ro': 1, 'rows': [
        ['EKC 101', 'Cold room', 'PTC', '230 V', '084B7000', 'LED', 1, 1, 1, 0, 0, 1, 0, 0, 0, '-'],
        ['EKC 201', 'Cooling', 'PTC', '230 V', '084B7051', 'LED', 1, 0, 0, 0, 0, 0, 1, 0, 0, '084B7250'],
        ['EKC 201', 'Cooling, defrost', 'PT1000', '230 V', '084B7052', 'LED', 0, 1, 1, 1, 1, 0, 1, 0, 0, '084B7251'],
        ['EKC 201', 'Cooling, defrost', 'PT1000', '24 V', '084B7053', 'LED', 0, 1, 1, 1, 1, 0, 1, 0, 1, '084B7252'],
        ['EKC 301', 'Cooling, defrost, fans', 'PT1000', '230 V', '084B7101', 'LCD', 0, 1, 1, 1, 1, 0, 0, 1, 0, '084B7301'],
        ['EKC 301', 'Cooling, defrost, fans, alarm', 'PT1000', '230 V', '084B7102', 'LCD', 0, 0, 1, 1, 1, 0, 0, 1, 1, '084B7302']]},
    # UT units: name, type, the pairs of flags its four radio pairs select (field 6 holds 1 or 2),
    # code number
    267: {'fields': ['t:Unit', 't:Type', 'd:Cooling', 'd:Heating', 'd:Panel', 'd:Wall', 'd:Range', 'd:Relay', 'd:Alarm', 't:Code'],
          'ro': 1, 'rows': [
        ['UT 72 thermostat', 'UT 72', 1, 0, 1, 0, 1, 1, 0, '060L1001'],
        ['UT 73 thermostat', 'UT 73', 1, 0, 0, 1, 1, 1, 0, '060L1002'],
        ['UT 72 thermostat, alarm', 'UT 72', 1, 0, 1, 0, 2, 0, 1, '060L1003'],
        ['UT 74 heating', 'UT 74', 0, 1, 1, 0, 1, 0, 1, '060L1004'],
        ['UT 74 heating, alarm', 'UT 74', 0, 1, 0, 1, 2, 0, 1, '060L1005']]},
    268: {'fields': ['t:Option', 't:Document'], 'ro': 1, 'rows': [[c, c.lower()] for f, c, n, d in FAMILIES]},
    # unit configurations of Welcome's combo: name, group (the combo lists groups below 4)
    270: {'fields': ['t:Configuration', 'd:Group'], 'ro': 1, 'rows': [
        ['Europe, mm, bar', 1], ['Europe, inch, bar', 1], ['Europe, mm, bar(g)', 2],
        ['Europe, inch, bar(g)', 2], ['USA, inch, psig', 3]]},
}

from views_expansion import VIEWS as EXPANSION
from views_solenoid import VIEWS as SOLENOID
from views_controls import VIEWS as CONTROLS
from views_separators import VIEWS as SEPARATORS
from views_glasses import VIEWS as GLASSES
from views_regulators import VIEWS as REGULATORS
VIEWS.update(EXPANSION)
VIEWS.update(REGULATORS)
VIEWS.update(GLASSES)
VIEWS.update(SEPARATORS)
VIEWS.update(CONTROLS)
VIEWS.update(SOLENOID)
